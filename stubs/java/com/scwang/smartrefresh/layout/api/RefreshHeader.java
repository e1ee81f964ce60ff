// Replaces RefreshHeader of the SmartRefreshLayout library (not served): the header view shown
// above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_REFRESHING = 2;
    int STATE_FINISH = 3;

    View getView();

    /** Colour values: background, then text. */
    void setPrimaryColors(int... colors);

    void onStateChanged(int state);
}
