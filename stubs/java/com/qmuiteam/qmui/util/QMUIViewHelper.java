// Replaces QMUIViewHelper of the QMUI library (not served).
package com.qmuiteam.qmui.util;

import android.view.View;

public class QMUIViewHelper {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
