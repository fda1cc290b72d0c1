package com.dalletec.networking.commons;

public final class EmptyDocError extends CallException {
    /**
     * This is the only instance, because the constructor is private, so callers can compare
     * against INSTANCE by identity.
     */
    public static final EmptyDocError INSTANCE = new EmptyDocError();

    private EmptyDocError() {
        super(null, 1, null);
    }
}
