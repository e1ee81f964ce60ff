/*
 * Gson fills code, msg and data from the response JSON; HttpRxObservable returns data only when
 * code is SUCCESS and data is present.
 */
package com.rennonix.dt.rennonix_android.data.http.request;

/**
 * The server's envelope {code, msg, data}.
 */
public class HttpResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
