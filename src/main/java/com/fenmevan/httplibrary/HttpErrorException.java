/*
 * Checked failure that carries the HTTP status along with the message.
 */
package com.fenmevan.httplibrary;

/**
 * A request the server answered with a failure status.
 */
public class HttpErrorException extends Exception {

    /**
     * Kept apart from the message so callers can branch on the code.
     */
    private final int status;

    public HttpErrorException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
