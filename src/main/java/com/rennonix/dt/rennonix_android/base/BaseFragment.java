/*
 * Base for fragments: onAttach keeps the context, and onCreateView inflates the layout, binds
 * views, then runs initView and initData. onDestroyView unbinds. Both init hooks run again
 * whenever the view is recreated.
 */
package com.rennonix.dt.rennonix_android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId, binds the views, then calls initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false); the caller adds the returned view to the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    /**
     * Must not bind: CourseHomeFragment calls it again with another view.
     */
    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the fragment itself may live on and get a new view later.
        unbinder.unbind();
    }
}
