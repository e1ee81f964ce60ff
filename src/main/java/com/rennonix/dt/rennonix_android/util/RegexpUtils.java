package com.rennonix.dt.rennonix_android.util;

public class RegexpUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        // matches must cover the whole string, so 12 digits fail; a null argument throws.
        return mobile.matches("1[3-9]\\d{9}");
    }
}
