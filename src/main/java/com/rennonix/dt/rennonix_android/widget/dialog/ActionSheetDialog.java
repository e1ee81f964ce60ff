/*
 * Shows tappable text rows in a dialog pinned full width to the bottom of the screen, with a
 * cancel row from the layout that only dismisses it. builder() must run first, since it inflates
 * the layout and creates both the dialog and the container that addSheetItem fills; show() then
 * displays whatever items were added. Each item click dismisses the dialog and passes the item's
 * number to that item's listener.
 */
package com.rennonix.dt.rennonix_android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.dt.rennonix_android.R;

/**
 * Bottom sheet of items plus "取消"; items are numbered from 1 in the order they are added.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout llContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this so calls chain, as in new
     * ActionSheetDialog(ctx).builder().addSheetItem(...).show().
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        llContent = view.findViewById(R.id.ll_sheet_content);
        view.findViewById(R.id.txt_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context);
        // Window features must be requested before setContentView, so these two calls cannot swap
        // places.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with zero offsets makes the sheet span the screen along the bottom edge set
        // by the gravity above.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Counted before addView, so with two items already added the new one reports 3; the final
        // copy is what the click listener captures.
        final int which = llContent.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, llContent, false);
        item.setText(text);
        // A null color falls back to Blue, and the enum's hex string goes to Color.parseColor.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        llContent.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#3F8CFF"), Red("#FD4A2E");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
