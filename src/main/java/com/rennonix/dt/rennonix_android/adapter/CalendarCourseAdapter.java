/*
 * Binds a calendar day's course list to a multi-type RecyclerView. The constructor maps each
 * CourseListEntity view type to a layout, and convert dispatches on the holder's view type.
 * setItemData fills in the title, teacher and start time. It then sets the action button's label,
 * colour and enabled state from how the class date compares with today, whether the class has
 * ended and whether a replay video exists. Absence and cancellation records can override that
 * state, and a subject icon is picked from one character of the subject name.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.CourseListEntity;
import com.rennonix.dt.rennonix_android.util.DateUtil;
import com.rennonix.dt.rennonix_android.util.StringUtils;

import java.text.ParseException;
import java.util.List;

/**
 * View types: head, line, button, course item; only the course item binds data.
 */
public class CalendarCourseAdapter extends BaseMultiItemQuickAdapter<CourseListEntity, BaseViewHolder> {

    /**
     * Used only to resolve colour resources for the action button.
     */
    Context context;
    public CalendarCourseAdapter(List<CourseListEntity> data, Context context) {
        super(data);
        this.context = context;
        // Only the head layout differs from the future-course adapter; the line, button and item
        // layouts are shared with it.
        addItemType(CourseListEntity.TYPE_HEAD, R.layout.item_calendar_coures_head);
        addItemType(CourseListEntity.TYPE_LINE, R.layout.item_coures_line);
        addItemType(CourseListEntity.TYPE_BUTTON, R.layout.item_coures_button);
        addItemType(CourseListEntity.TYPE_ITEM, R.layout.item_coures_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity item) {
        // The base adapter takes each row's view type from the entity's item type. Head, line and
        // button rows show their layout without any binding.
        switch (helper.getItemViewType()) {
            case CourseListEntity.TYPE_HEAD:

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
        // Recycling is disabled because the branches below set visibility and enabled state only
        // in some cases and never reset them, so a reused holder would carry over a previous row's
        // button state.
        helper.setIsRecyclable(false);

        helper.setText(R.id.txt_course_theme,item.getTitle());
        helper.setText(R.id.txt_teacher,item.getTeacher());

        if(!StringUtils.isEmpty(item.getClass_date())) {
            // Characters 11 to 15 of a "yyyy-MM-dd HH:mm..." value are the HH:mm start time; a
            // non-empty string shorter than 16 characters would throw.
            helper.setText(R.id.txt_course_time, item.getClass_date().substring(11,16));
        }

        // Type 0 reveals the trial-lesson badge; other types leave the layout's default
        // visibility.
        if(item.getType()==0) {
            helper.setVisible(R.id.ll_course_type,true);
            helper.setText(R.id.txt_course_type,"试听课");
        }

        String today = DateUtil.getSysTime("yyyy-MM-dd");
        // An empty date gives an empty day, which does not parse.
        String subClassDate = StringUtils.isEmpty(item.getClass_date()) ? "" : item.getClass_date().substring(0,10);
        // Both default to 0. If the class day fails to parse, subClassLong stays 0, which is
        // earlier than any parsed today, so the row falls into the past-class branch.
        long todayLong = 0;
        long subClassLong = 0;
        try {
            todayLong= DateUtil.stringToLong(today, "yyyy-MM-dd");
            subClassLong= DateUtil.stringToLong(subClassDate, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.i("test","today:"+today+"-----------subClassDate:"+subClassDate);
        Log.i("test","todayLong:"+todayLong+"-----------subClassLong:"+subClassLong);

        //判断进入课堂还是回放，设置背景样式
        if(todayLong==subClassLong){
            if(StringUtils.isEmpty(item.getEndTime())){
                helper.setText(R.id.txt_go_to_school,"进入课堂");
                helper.setTextColor(R.id.txt_go_to_school, ContextCompat.getColor(context, R.color.appColor));
                helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_blue_radius8);
            }else {
                helper.setVisible(R.id.txt_go_to_school,true);
                helper.setText(R.id.txt_go_to_school,"回放");
                helper.setTextColor(R.id.txt_go_to_school, ContextCompat.getColor(context, R.color.appColor));
                helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_blue_radius8);

                if(item.getIsVideo()==0){
                    helper.setVisible(R.id.txt_go_to_school,false);
                }
            }
        }else if(subClassLong<todayLong) {
            if(item.getIsVideo()==1) {
                helper.setVisible(R.id.txt_go_to_school,true);
                helper.setText(R.id.txt_go_to_school,"回放");
                helper.setTextColor(R.id.txt_go_to_school, ContextCompat.getColor(context, R.color.appColor));
                helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_blue_radius8);
            }else {
                //没有回放视频，不允许点击
                helper.setText(R.id.txt_go_to_school,"进入课堂");
                helper.setTextColor(R.id.txt_go_to_school,ContextCompat.getColor(context, R.color.textColor_999));
                helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_gray_radius8);
                helper.getView(R.id.txt_go_to_school).setEnabled(false);
            }
        }else{
            // Future day: only isVideo 1 changes the button; otherwise it keeps its layout
            // defaults.
            if(item.getIsVideo()==1){
                helper.setVisible(R.id.txt_go_to_school,true);
                helper.setText(R.id.txt_go_to_school,"回放");
                helper.setTextColor(R.id.txt_go_to_school, ContextCompat.getColor(context, R.color.appColor));
                helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_blue_radius8);
            }
        }

        //旷课状态
        if(item.getClassAbsenceLogId()!=0){
            helper.setVisible(R.id.txt_go_to_school,true);
            helper.setText(R.id.txt_go_to_school,"旷课");
            helper.setTextColor(R.id.txt_go_to_school,ContextCompat.getColor(context,R.color.colorAccent));
            helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_red_radius8);
            helper.getView(R.id.txt_go_to_school).setEnabled(false);
        }

        //取消状态
        if(item.getClassCancelLogId()!=0){
            helper.setVisible(R.id.txt_go_to_school,true);
            helper.setText(R.id.txt_go_to_school,"取消");
            helper.setTextColor(R.id.txt_go_to_school,ContextCompat.getColor(context,R.color.textColor_999));
            helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_gray_radius8);
            helper.getView(R.id.txt_go_to_school).setEnabled(false);
        }

        // The first character found in this chain decides the icon, so the order matters: a
        // subject containing both 生 and 物 gets the 生 icon. A subject that matches none keeps the
        // layout's image.
        String subject = item.getSubject();
        if(subject.contains("语")){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_yuwen);
        }
        else if(subject.indexOf("数")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_shuxue);
        }
        else if(subject.indexOf("地")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_dili);
        }
        else if(subject.indexOf("化")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_huaxue);
        }
        else if(subject.indexOf("科")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_kexue);
        }
        else if(subject.indexOf("历")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_lishi);
        }
        else if(subject.indexOf("生")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_shengwu);
        }
        else if(subject.indexOf("通")!=-1) {
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_tongyong);
        }
        else if(subject.indexOf("物")!=-1) {
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_wuli);
        }
        else if(subject.indexOf("英")!=-1){
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_yingyu);
        }
        else if(subject.indexOf("政")!=-1) {
            ImageView iv_course = helper.getView(R.id.iv_course);
            iv_course.setImageResource(R.drawable.img_zhengzhi);
        }
        // Registered on every row, including disabled buttons; disabled views deliver no clicks,
        // so the listener below only sees taps on enabled buttons.
        helper.addOnClickListener(R.id.txt_go_to_school);
    }

    /**
     * Only delegates to the base adapter; callers set this listener to handle taps on the action
     * button registered in setItemData.
     */
    @Override
    public void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
