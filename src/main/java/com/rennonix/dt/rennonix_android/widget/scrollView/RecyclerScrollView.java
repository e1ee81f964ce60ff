/*
 * Lets a ScrollView take over a touch gesture once the finger moves vertically past the system
 * touch slop, and leaves taps and small movements to its children.
 */
package com.rennonix.dt.rennonix_android.widget.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {
    private int slop;
    private int touch;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            /**
             * 特别主要，如果自己的onInterceptTouchEvent()return 是true，
             * 那么child就不能响应它的onTouchEvent()方法 只有当down事件不会拦截，
             * 滑动事件才会拦截，才能占据对event点击事件的接收权
             */
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y keeps the reference point fixed while the content scrolls; the down
                // event is not intercepted here, so the child still receives it.
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getRawY();
                int offset = Math.abs(y - touch);
                // For example, with a slop of 8 and a down at 100, a move to 109 gives an offset
                // of 9 and takes the gesture; a move to 105 falls through to the default check.
                if (offset > slop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

}
