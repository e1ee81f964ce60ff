/*
 * Callback for when an already selected tab is chosen again.
 */
package com.rennonix.dt.rennonix_android.interf;

public interface OnTabReselectListener {
    /**
     * 重复选择Tab
     */
    void onTabReselect();
}
