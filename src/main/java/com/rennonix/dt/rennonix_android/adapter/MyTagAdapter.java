/*
 * Renders selectable tags as chips whose look follows each TagEntity's isSelected flag.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.entity.TagEntity;

import java.util.List;

public class MyTagAdapter extends BaseQuickAdapter<TagEntity ,BaseViewHolder> {


    public MyTagAdapter(List<TagEntity> data) {
        super(R.layout.item_select_my_tag,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TagEntity item) {
        TextView textView = helper.getView(R.id.text_tag);
        textView.setText(item.getTagName());
        // A value of 1 means selected and gives a filled shape with white text; any other value
        // gives the white shape with black text. Both branches set the background and the color,
        // so a recycled chip never keeps its old look.
        if(item.getIsSelected() == 1){
            textView.setBackgroundResource(R.drawable.shape_button_small_round);
            textView.setTextColor(Color.parseColor("#ffffff"));
        }else{
            textView.setBackgroundResource(R.drawable.shape_button_small_white_round);
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }
}
