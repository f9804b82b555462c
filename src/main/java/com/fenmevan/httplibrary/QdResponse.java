/*
 * Holds a parsed server answer; callers check isSuccess before trusting data or result.
 */
package com.fenmevan.httplibrary;

/**
 * The server's envelope: {"status":200,"msg":"...","data":{...}} (or "result" in place of "data").
 * Any status other than 200 is a failure, told in msg.
 */
public class QdResponse<T> {

    public static final int STATUS_SUCCESS = 200;

    private int status;
    private String msg;
    private T data;
    /**
     * Read this when the answer used the result key; otherwise it stays null.
     */
    private T result;

    public boolean isSuccess() {
        // Compares with 200 only, so the 0 left by a missing status counts as failure.
        return status == STATUS_SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return result;
    }
}
