// Replaces RefreshLayout of the SmartRefreshLayout library (not served): what callers use on the layout.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

public interface RefreshLayout {

    /** Colour resources: the first is the header background, the second its text. */
    void setPrimaryColorsId(@ColorRes int... colorIds);

    /** Ends a running refresh and hides the header. */
    void finishRefresh();
}
