/*
 * View contract for presenters: show and close a loading indicator, and show a short message.
 */
package com.rennonix.dt.rennonix_android.base;

public interface IBaseView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 关闭加载框
     */
    void closeLoading();

    /**
     * 提示
     */
    void showToast(String msg);

}
