/*
 * Binds a list of upcoming courses to a multi-type RecyclerView, using the same CourseListEntity
 * view types as the calendar adapter. Head rows show the day's date, weekday and a count text
 * taken straight from the entity. Course rows show the title, teacher and start time, with an
 * enter button that is always greyed and disabled. A subject icon is chosen from characters in the
 * subject name.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.CourseListEntity;
import com.rennonix.dt.rennonix_android.util.StringUtils;

import java.util.List;

public class MainCourseFutureListAdapter extends BaseMultiItemQuickAdapter<CourseListEntity, BaseViewHolder> {

    /**
     * Used only to resolve the grey text colour for the disabled button.
     */
    Context context;
    public MainCourseFutureListAdapter(List<CourseListEntity> data, Context context) {
        super(data);
        this.context = context;
        // Only the head layout differs from the calendar adapter; here the head binds tv_time,
        // tv_week and tv_tips in convert.
        addItemType(CourseListEntity.TYPE_HEAD, R.layout.item_coures_future_head);
        addItemType(CourseListEntity.TYPE_LINE, R.layout.item_coures_line);
        addItemType(CourseListEntity.TYPE_BUTTON, R.layout.item_coures_button);
        addItemType(CourseListEntity.TYPE_ITEM, R.layout.item_coures_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity item) {
        switch (helper.getItemViewType()) {
            case CourseListEntity.TYPE_HEAD:
                // The head values are shown exactly as the entity holds them, with no formatting
                // here.
                helper.setText(R.id.tv_time,item.getClass_date());
                helper.setText(R.id.tv_week,item.getClass_week());
                helper.setText(R.id.tv_tips,item.getClass_number_sum());
                break;

            case CourseListEntity.TYPE_LINE:

                break;

            case CourseListEntity.TYPE_BUTTON:

                break;

            case CourseListEntity.TYPE_ITEM:
                setItemData(helper,item.getData());
                break;
            default:
        }

    }

    private void setItemData(BaseViewHolder helper, CourseEntity item) {
        // Recycling is disabled because the trial badge is only ever made visible and never hidden
        // again, so a reused holder could show it on a non-trial row.
        helper.setIsRecyclable(false);

        helper.setText(R.id.txt_course_theme,item.getTitle());
        helper.setText(R.id.txt_teacher,item.getTeacher());

        if(!StringUtils.isEmpty(item.getClass_date())) {
            // Characters 11 to 15 of a "yyyy-MM-dd HH:mm..." value give HH:mm; a non-empty string
            // shorter than 16 characters would throw.
            helper.setText(R.id.txt_course_time, item.getClass_date().substring(11,16));
        }

        helper.setText(R.id.txt_go_to_school,"进入课堂");

            //未来课程，不能进入课堂
            helper.getView(R.id.txt_go_to_school).setEnabled(false);
            helper.setTextColor(R.id.txt_go_to_school, ContextCompat.getColor(context, R.color.textColor_999));
            helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_gray_radius8);

        // Type 0 marks a trial lesson and shows its badge.
        if(item.getType()==0) {
            helper.setVisible(R.id.ll_course_type,true);
            helper.setText(R.id.txt_course_type,"试听课");
        }

        String subject = item.getSubject();

        // Unlike the calendar adapter, these are separate ifs, so every matching character sets
        // the icon in turn and the last match in this order wins. A subject with no match keeps
        // the layout's image.
        if(subject.contains("语")){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_yuwen);
        }
        if(subject.indexOf("数")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_shuxue);
        }
        if(subject.indexOf("地")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_dili);
        }
        if(subject.indexOf("化")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_huaxue);
        }
        if(subject.indexOf("科")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_kexue);
        }
        if(subject.indexOf("历")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_lishi);
        }
        if(subject.indexOf("生")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_shengwu);
        }
        if(subject.indexOf("通")!=-1) {
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_tongyong);
        }
        if(subject.indexOf("物")!=-1) {
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_wuli);
        }
        if(subject.indexOf("英")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_yingyu);
        }
        if(subject.indexOf("政")!=-1) {
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_zhengzhi);
        }
    }
}
