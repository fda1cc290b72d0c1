package com.dalletec.networking.commons;

public final class Unexpected extends CallException {
    /**
     * This is the only instance, because the constructor is private, so callers can compare
     * against INSTANCE by identity.
     */
    public static final Unexpected INSTANCE = new Unexpected();

    private Unexpected() {
        super(null, 1, null);
    }
}
