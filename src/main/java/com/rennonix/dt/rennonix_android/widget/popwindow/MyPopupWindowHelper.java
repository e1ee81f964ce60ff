/*
 * Shows a full-screen drop-down popup that holds a four-column grid of tags and reports which tag
 * the user picks. showDownPop builds the CommonPopupWindow on first use and registers this helper
 * as its view callback. getChildView then connects the RecyclerView to the shared adapter. The
 * adapter's data holds the selection state: a click clears every tag, marks the clicked one,
 * redraws the grid and passes the entity to the optional listener.
 */
package com.rennonix.dt.rennonix_android.widget.popwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.adapter.MyTagAdapter;
import com.rennonix.dt.rennonix_android.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindowHelper implements CommonPopupWindow.ViewInterface{
    private CommonPopupWindow popupWindow;
    /**
     * Created with no data and filled only when getChildView sets up the select-tag layout; the
     * field lives as long as the helper, so the selection stays across shows of the reused popup.
     */
    private MyTagAdapter mAdapter = new MyTagAdapter(null);
    private ClassItemClickListener mListener;

    private Context context;

    public MyPopupWindowHelper(Context context) {
        this.context = context;
    }

    public void setClassItemClickListener(ClassItemClickListener classItemClickListener) {
        mListener = classItemClickListener;
    }

    /**
     * The popup is built once and reused after that; it is not shown again while it is already
     * visible, so repeated taps on the anchor do not stack windows.
     */
    public void showDownPop(View parent) {
        if(popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.layout_select_tag)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
        }
        if(!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(parent);
        }
    }

    public void dismiss() {
        if(popupWindow.isShowing()) popupWindow.dismiss();
    }

    /**
     * Returns twelve tags with ids 0 through 11; only the first, id 0, starts with isSelected set
     * to 1, so the grid opens with that tag highlighted.
     */
    private List<TagEntity> setDefaultTab() {
        List<TagEntity> tagEntityList = new ArrayList<>();
        tagEntityList.add(new TagEntity(0,"全部科目",1));
        tagEntityList.add(new TagEntity(1,"语文",0));
        tagEntityList.add(new TagEntity(2,"数学",0));
        tagEntityList.add(new TagEntity(3,"英语",0));
        tagEntityList.add(new TagEntity(4,"政治",0));
        tagEntityList.add(new TagEntity(5,"历史",0));
        tagEntityList.add(new TagEntity(6,"地理",0));
        tagEntityList.add(new TagEntity(7,"物理",0));
        tagEntityList.add(new TagEntity(8,"化学",0));
        tagEntityList.add(new TagEntity(9,"生物",0));
        tagEntityList.add(new TagEntity(10,"通用技术",0));
        tagEntityList.add(new TagEntity(11,"科学",0));
        return tagEntityList;
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the select-tag layout is set up; any other layout id is ignored.
        switch (layoutResId) {
            case R.layout.layout_select_tag:
                RecyclerView recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                mAdapter.setNewData(setDefaultTab());
                recyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TagEntity entity = (TagEntity) adapter.getItem(position);
                        // Clearing every flag before setting the clicked one keeps exactly one tag
                        // selected; for example, clicking position 3 after position 0 leaves only
                        // id 3 marked.
                        for (TagEntity tagEntity : mAdapter.getData()) {
                            tagEntity.setIsSelected(0);
                        }
                        entity.setIsSelected(1);
                        mAdapter.notifyDataSetChanged();

                        // The listener is optional, so a click with none set still updates the
                        // highlight.
                        if(mListener != null) {
                            mListener.onClassItemClick(entity);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    public interface ClassItemClickListener {
        void onClassItemClick(TagEntity entity);
    }

}
