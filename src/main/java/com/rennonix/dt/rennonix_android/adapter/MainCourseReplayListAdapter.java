/*
 * Binds a second course list with the same four item types, using its own header layout. Course
 * cards are filled by setItemData, which picks the txt_go_to_school button state in one if/else
 * chain. No video hides the button; otherwise absence takes priority over cancellation, and replay
 * is the fallback. The trial badge and subject icon follow, and taps on the button go to the
 * child-click listener.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.CourseListEntity;
import com.rennonix.dt.rennonix_android.util.StringUtils;

import java.util.List;

public class MainCourseReplayListAdapter extends BaseMultiItemQuickAdapter<CourseListEntity,BaseViewHolder> {

    Context context;

    public MainCourseReplayListAdapter(List<CourseListEntity> data, Context context) {
        super(data);
        this.context=context;
        addItemType(CourseListEntity.TYPE_HEAD, R.layout.item_coures_future_head);
        addItemType(CourseListEntity.TYPE_LINE, R.layout.item_coures_line);
        addItemType(CourseListEntity.TYPE_BUTTON, R.layout.item_coures_button);
        addItemType(CourseListEntity.TYPE_ITEM, R.layout.item_coures_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity item) {
        switch (helper.getItemViewType()) {
            case CourseListEntity.TYPE_HEAD:
                helper.setText(R.id.tv_time,item.getClass_date());
                helper.setText(R.id.tv_week,item.getClass_week());
                helper.setText(R.id.tv_tips,item.getClass_number_sum());
                break;
            case CourseListEntity.TYPE_LINE:
                break;
            case CourseListEntity.TYPE_ITEM:

                setItemData(helper,item.getData());

                break;
            default:
                break;
        }
    }

    private void setItemData(BaseViewHolder helper, CourseEntity item){
        // Kept out of recycling because the button is hidden, and the trial badge shown, on one
        // side only; a reused card would keep those states.
        helper.setIsRecyclable(false);
        helper.setText(R.id.txt_course_theme,item.getTitle());
        helper.setText(R.id.txt_teacher,item.getTeacher());
        if (!StringUtils.isEmpty(item.getClass_date())){
            // Characters 11 to 15 of a yyyy-MM-dd HH:mm... value are the HH:mm part, so the date
            // string must be at least 16 characters long.
            helper.setText(R.id.txt_course_time,item.getClass_date().substring(11,16));
        }

        // Only the no-video case touches visibility; the branches below restyle the button and
        // leave its visibility as the layout sets it.
        if (item.getIsVideo() == 0){
            helper.setVisible(R.id.txt_go_to_school,false);
        }else {

            // Absence wins over cancellation because it is tested first. None of these states
            // disables the button, so taps still reach the child-click listener.
            if (item.getClassAbsenceLogId() != 0){
                helper.setText(R.id.txt_go_to_school,"旷课");

                int color = ContextCompat.getColor(context,R.color.colorAccent);
                helper.setTextColor(R.id.txt_go_to_school,color);
                helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_red_radius8);
            }else{

                if (item.getClassCancelLogId() != 0){
                    helper.setText(R.id.txt_go_to_school,"取消");

                    int color = ContextCompat.getColor(context,R.color.textColor_999);
                    helper.setTextColor(R.id.txt_go_to_school,color);
                    helper.setBackgroundRes(R.id.txt_go_to_school, R.drawable.shape_border_round_gray_radius8);
                }else{
                    helper.setText(R.id.txt_go_to_school,"回放");

                    int color = ContextCompat.getColor(context,R.color.appColor);
                    helper.setTextColor(R.id.txt_go_to_school,color);
                    helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_blue_radius8);
                }
            }
        }

        // Trial lessons show the badge; other cards leave it as the layout defines it.
        if (item.getType() == 0){
            helper.setVisible(R.id.ll_course_type,true);
            helper.setText(R.id.txt_course_type,"试听课");
        }

        String subject = item.getSubject();
        // Later matches overwrite earlier ones, so the last matching character decides the icon.
        if (subject.contains("语")) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_yuwen);
        }
        if (subject.indexOf("数") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_shuxue);
        }
        if (subject.indexOf("地") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_dili);
        }
        if (subject.indexOf("化") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_huaxue);
        }
        if (subject.indexOf("科") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_kexue);
        }
        if (subject.indexOf("历") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_lishi);
        }
        if (subject.indexOf("生") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_shengwu);
        }
        if (subject.indexOf("通") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_tongyong);
        }
        // This test needs both characters 物理, so a subject such as 生物 keeps the img_shengwu set
        // just above.
        if (subject.indexOf("物理") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_wuli);
        }
        if (subject.indexOf("英") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_yingyu);
        }
        if (subject.indexOf("政") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_zhengzhi);
        }
        // Makes the button a clickable child so taps reach setOnItemChildClickListener's listener.
        helper.addOnClickListener(R.id.txt_go_to_school);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
