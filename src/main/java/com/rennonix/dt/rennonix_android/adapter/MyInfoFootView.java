/*
 * Builds a footer view for the course info list once, at construction; callers fill it with
 * setNumber and attach the view returned by getView.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennonix.dt.rennonix_android.R;

public class MyInfoFootView {

    private final LayoutInflater layoutInflater;
    private View view;

    private TextView tv;

    public MyInfoFootView(
            Context context) {
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        view = layoutInflater.inflate(R.layout.view_foot_user_info_course, null,
                false);
        tv = view.findViewById(R.id.txt_unassignedHours);
    }

    public void setNumber(Double unassignedHours){
        // Zero shows as plain text, such as 0.0 after the label; any other value, such as 3.5, is
        // rendered as HTML with padding spaces and an enlarged number.
        if (unassignedHours == 0){
            tv.setText("课时  "+unassignedHours);
        }else {
            tv.setText(Html.fromHtml("课时 &nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp<big>"+unassignedHours+"</big>"));
        }
    }

    public View getView() {
        return view;
    }
}
