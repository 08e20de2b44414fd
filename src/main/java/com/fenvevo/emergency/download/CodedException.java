/*
 * An Exception that carries an integer error code beside its message, with or without a cause, in
 * a public mutable field.
 */
package com.fenvevo.emergency.download;

class CodedException extends Exception {

    private static final long serialVersionUID = -8528188079963768115L;

    public int code;

    public CodedException(int errCode, String message, Throwable cause) {
        super(message, cause);
        code = errCode;
    }

    public CodedException(int errCode, String message) {
        super(message);
        code = errCode;
    }
}
