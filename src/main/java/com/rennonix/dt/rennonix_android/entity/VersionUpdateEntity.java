package com.rennonix.dt.rennonix_android.entity;

/**
 * The current app version; forcibleUpdate 1 means the update may not be skipped.
 */
public class VersionUpdateEntity extends BaseEntity {
    private String version;
    private int forcibleUpdate;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getForcibleUpdate() {
        return forcibleUpdate;
    }

    public void setForcibleUpdate(int forcibleUpdate) {
        this.forcibleUpdate = forcibleUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
