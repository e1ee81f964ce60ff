/*
 * Builds and shows an AlertDialog with a title, a message and two buttons. The short overload
 * passes a null negative listener, and a button with a null listener just dismisses the dialog
 * when tapped.
 */
package com.rennonix.dt.rennonix_android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    /**
     * The negative button only closes the dialog.
     */
    public static void showDialog(Context context, String title, String message, String negativeText,
                                  String positiveText, DialogInterface.OnClickListener positiveListener) {
        showDialog(context, title, message, negativeText, null, positiveText, positiveListener);
    }

    public static void showDialog(Context context, String title, String message,
                                  String negativeText, DialogInterface.OnClickListener negativeListener,
                                  String positiveText, DialogInterface.OnClickListener positiveListener) {
        // The context must be able to show a window, such as a running activity; no dialog
        // reference is returned to dismiss later.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }
}
