/*
 * Inflates the empty-list layout once at construction and hooks its refresh text, if the layout
 * has one, to the listener's startRefresh, so a tap starts loading again. The listener also
 * supplies the Activity whose inflater is used, and getView hands back that same inflated view on
 * every call.
 */
package com.rennonix.dt.rennonix_android.adapter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.interf.RecyclerViewLoadListListener;

public class MEmptyView {

    private View mView;
    private RecyclerViewLoadListListener mListener;
    private final LayoutInflater mLayoutInflater;

    public MEmptyView(RecyclerViewLoadListListener mRecyclerRefreshView) {
        this.mListener = mRecyclerRefreshView;
        mLayoutInflater = LayoutInflater.from(mRecyclerRefreshView.getMListActivity());


        init();

    }

    private void init() {

        // Inflated with no parent and attachToRoot false, so the adapter that receives the view
        // decides its layout parameters.
        mView = mLayoutInflater.inflate(R.layout.layout_list_empty_view, null, false);
        TextView txt_refresh = mView.findViewById(R.id.txt_refresh);


        // If the layout has no txt_refresh, no click handler is set and the empty view does
        // nothing when tapped.
        if (txt_refresh != null) {
            txt_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.startRefresh();
                }
            });
        }
    }

    public View getView() {
        return mView;
    }
}
