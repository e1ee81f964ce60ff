/*
 * Binds a two-type list of study plans: type 0 rows show the subject as a header, and type 1 rows
 * show the teacher and hour totals.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.entity.NewUserPlanListEntity;

public class MyInfoAdapter extends BaseMultiItemQuickAdapter<NewUserPlanListEntity,BaseViewHolder> {

    public MyInfoAdapter()
    {
        super(null);
        addItemType(0, R.layout.item_user_info_course_head);
        addItemType(1, R.layout.item_user_info_course_content);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewUserPlanListEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.txt_my_subject,item.getSubject());
                break;
            case 1:
                if (item.getTeacherUserId() != null){
                    // The name is the last name followed directly by the first name, with no
                    // space; without a teacher the field is left untouched.
                    helper.setText(R.id.txt_my_teacher,item.getTeacherUserId().getLastName() + item.getTeacherUserId().getFirstName());
                }
                Double totalHours = item.getTotalHours();
                Double usedHours = item.getUsedHours();
                // Remaining hours are total minus used, so 10.0 and 2.5 give 7.5; both numbers are
                // drawn enlarged through the HTML big tag.
                Double surplusHours = totalHours - usedHours;
                helper.setText(R.id.txt_my_hour, Html.fromHtml("总  <big>"+totalHours+"</big>/剩余  <big>"+surplusHours+"<big>"));
                break;

            default:
                break;
        }
    }
}
