/*
 * Binds study plans into single-layout rows showing the teacher, subject and hours.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.entity.NewUserPlanListEntity;

public class MyInfoListAdapter extends BaseQuickAdapter<NewUserPlanListEntity,BaseViewHolder> {

    public MyInfoListAdapter() {
        super(R.layout.item_user_info_course);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewUserPlanListEntity item) {
        if (item.getTeacherUserId() != null){
            // When the plan has no teacher this is skipped, so the row keeps its current teacher
            // text.
            helper.setText(R.id.txt_my_teacher,item.getTeacherUserId().getLastName() + item.getTeacherUserId().getFirstName());
        }
        helper.setText(R.id.txt_my_subject,item.getSubject());
        Double totalHours = item.getTotalHours();
        Double usedHours = item.getUsedHours();
        // Remaining hours are total minus used, so 12.0 and 4.0 show 12.0 and 8.0, both enlarged.
        Double surplusHours = totalHours - usedHours;
        helper.setText(R.id.txt_my_hour, Html.fromHtml("总  <big>"+totalHours+"</big>/剩余  <big>"+surplusHours+"<big>"));
    }
}
