/*
 * Builds a PopupWindow from a layout resource through a chained Builder, since the constructor is
 * private. The Builder only records settings; create() inflates the layout, applies size,
 * animation and touch settings to a new window, then hands the inflated view and its layout id to
 * the ViewInterface so the caller can wire child views. Width and height stay 0 unless
 * setWidthAndHeight is called.
 */
package com.rennonix.dt.rennonix_android.widget.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout; the ViewInterface gets the inflated view to set up its children.
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(Context context) {
        super(context);
    }

    public interface ViewInterface {
        /**
         * The layout id is passed along so one implementation can serve several layouts and tell
         * them apart.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private Context context;
        private int layoutResId;
        private int width;
        private int height;
        private int animationStyle;
        private ViewInterface listener;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow window = new CommonPopupWindow(context);
            // Inflated with no parent, so the size comes from setWidth and setHeight below rather
            // than from the layout's root attributes.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            window.setContentView(view);
            window.setWidth(width);
            window.setHeight(height);
            // 0 is the field's default and means no style was set, so the window keeps its default
            // animation.
            if (animationStyle != 0) window.setAnimationStyle(animationStyle);
            // A background is needed for outside touches and back to dismiss the window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setFocusable(true);
            window.setOutsideTouchable(outsideTouchable);
            // Runs after setContentView and before the window is returned, so child listeners are
            // in place before any show call.
            if (listener != null) listener.getChildView(view, layoutResId);
            return window;
        }
    }
}
