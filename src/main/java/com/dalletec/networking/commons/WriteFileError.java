package com.dalletec.networking.commons;

public final class WriteFileError extends CallException {
    public static final WriteFileError INSTANCE = new WriteFileError();

    private WriteFileError() {
        // Unlike EmptyDocError and Unexpected, this passes the fixed message "WriteFileError" to
        // CallException.
        super("WriteFileError", null);
    }
}
