/*
 * Inflates the course info header layout once, without a parent, and hands it out through getView
 * for the caller to attach.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rennonix.dt.rennonix_android.R;

public class MyInfoHeadView {
    private View view;

    public MyInfoHeadView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.view_head_user_info_course, null,
                false);
    }

    public View getView() {
        return view;
    }
}
