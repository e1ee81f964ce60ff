package com.rennonix.dt.rennonix_android.entity;

/**
 * The current app version; forcibleUpdate 1 means the update may not be skipped.
 */
public class VersionUpdateEntity extends BaseEntity {
    private String version;
    /**
     * 0 when the field is missing, since Gson leaves an int at its default.
     */
    private int forcibleUpdate;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getForcibleUpdate() {
        return forcibleUpdate;
    }

    public String getUrl() {
        return url;
    }
}
