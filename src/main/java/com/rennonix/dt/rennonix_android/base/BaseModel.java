/*
 * Keeps the presenter given at construction so subclasses can call back through it.
 */
package com.rennonix.dt.rennonix_android.base;

public class BaseModel<P extends BasePresenter> {
    protected P presenter;

    public BaseModel(P presenter) {
        this.presenter = presenter;
    }
}
