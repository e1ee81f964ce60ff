package com.rennonix.dt.rennonix_android.util;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null or only whitespace.
     */
    public static boolean isBlank(String str) {
        // trim drops every char up to a space, so " \t" counts as blank.
        return str == null || str.trim().length() == 0;
    }
}
