package com.rennonix.dt.rennonix_android.base;

/**
 * Holds the view and the activity whose lifecycle the requests follow.
 */
public class BasePresenter<V, A extends BaseActivity> {
    private V view;
    private A activity;

    /**
     * A is a BaseActivity, so it can serve as the lifecycle provider for HttpRxObservable.
     */
    public BasePresenter(V view, A activity) {
        this.view = view;
        this.activity = activity;
    }

    public V getView() {
        return view;
    }

    public A getActivity() {
        return activity;
    }
}
