package com.rennonix.dt.rennonix_android.data.http.exception;

/**
 * A failed request: the server's code and message, or a local failure with a readable message.
 */
public class ApiException extends Exception {
    private int code;
    private String msg;

    public ApiException(int code, String msg) {
        // Passing msg to super makes getMessage return the same text.
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
