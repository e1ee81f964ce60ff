package com.rennonix.dt.rennonix_android.data.http.request;

import java.util.List;

/**
 * The server's envelope with a list as data.
 */
public class HttpListResponse<T> {
    /**
     * Gson fills these fields by name from the JSON, so no setters are needed.
     */
    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
