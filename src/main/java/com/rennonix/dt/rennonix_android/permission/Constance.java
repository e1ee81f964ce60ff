/*
 * Permission arrays, request codes and a prompt shared by permission requests and by camera or
 * gallery results.
 */
package com.rennonix.dt.rennonix_android.permission;

import android.Manifest;

/**
 * @description 对于权限的相关常量提示以及提取
 */

public final class Constance {
    /*========权限管理相关=======*/
    public static final String[] PERMS_WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Paired with PERMS_WRITE and WRITE_PERMISSION_TIP.
     */
    public static final int WRITE_PERMISSION_CODE = 110;
    public static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";

    public static final String[] PERMS_CAMERA = {Manifest.permission.CAMERA};


    /*========相机,相册=======*/
    public static final int PICTURE_CODE = 10;
    /**
     * Must differ from PICTURE_CODE so that the two results can be told apart.
     */
    public static final int GALLERY_CODE = 11;
}
