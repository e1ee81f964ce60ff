package com.rennonix.dt.rennonix_android.entity;

/**
 * A class room: status 1 while the class is on, the page url, and the voice channel token and key.
 */
public class WebViewEntity extends BaseEntity {
    /**
     * Compare with 1; a missing field also comes back as 0.
     */
    private int status;
    private String url;
    private String newToken;
    private String key;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getNewToken() {
        return newToken;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "WebViewEntity{" +
                "status=" + status +
                ", url='" + url + '\'' +
                ", newToken='" + newToken + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
