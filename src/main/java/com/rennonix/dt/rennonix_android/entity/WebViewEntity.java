package com.rennonix.dt.rennonix_android.entity;

/**
 * A class room: status 1 while the class is on, the page url, and the voice channel token and key.
 */
public class WebViewEntity extends BaseEntity {
    private int status;
    private String url;
    private String newToken;
    private String key;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewToken() {
        return newToken;
    }

    public void setNewToken(String newToken) {
        this.newToken = newToken;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
