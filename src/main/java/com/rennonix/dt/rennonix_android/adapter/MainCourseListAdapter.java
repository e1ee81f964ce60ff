/*
 * Binds a mixed course list for a RecyclerView. The constructor maps each CourseListEntity type to
 * a layout, and convert dispatches on each row's view type. Course cards go through setItemData,
 * which fills the title, teacher and start time. It then styles the txt_go_to_school button in a
 * fixed order of blocks (trial, today's status, absence, cancellation), where each later block
 * overwrites what an earlier one set, and finally picks the subject icon. Taps on that button
 * reach the listener given to setOnItemChildClickListener.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.CourseListEntity;
import com.rennonix.dt.rennonix_android.util.DateUtil;
import com.rennonix.dt.rennonix_android.util.StringUtils;

import java.util.List;

/**
 * Each row is one of four layouts chosen by its item type: date header, divider line, button row,
 * course card; only the header and the card get data bound in convert.
 */
public class MainCourseListAdapter extends BaseMultiItemQuickAdapter<CourseListEntity,BaseViewHolder> {

    /**
     * Used only to resolve color resources when styling the card's button.
     */
    Context context;

    /**
     * The data list goes to the library, which reads each entity's item type to choose among the
     * four layouts registered below.
     */
    public MainCourseListAdapter(List<CourseListEntity> data, Context context) {
        super(data);

        this.context=context;
        addItemType(CourseListEntity.TYPE_HEAD, R.layout.item_coures_head);
        addItemType(CourseListEntity.TYPE_LINE, R.layout.item_coures_line);
        addItemType(CourseListEntity.TYPE_BUTTON, R.layout.item_coures_button);
        addItemType(CourseListEntity.TYPE_ITEM, R.layout.item_coures_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity item) {
        // TYPE_HEAD reads the header fields directly from the list entity, while TYPE_ITEM unwraps
        // the nested CourseEntity.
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
        // Not recycled: the blocks below set the trial label, visibility and enabled state on
        // one side only, so a reused card would keep the previous course's state.
        helper.setIsRecyclable(false);

        helper.setText(R.id.txt_course_theme,item.getTitle());
        helper.setText(R.id.txt_teacher,item.getTeacher());
        if (!StringUtils.isEmpty(item.getClass_date())){
            // Assumes a value shaped like yyyy-MM-dd HH:mm..., where characters 11 to 15 are the
            // HH:mm part, so the string must be at least 16 characters long.
            helper.setText(R.id.txt_course_time,item.getClass_date().substring(11,16));
        }

        // Today's date in the same yyyy-MM-dd form as the first ten characters of class_date, so
        // the two can be compared as strings.
        String today = DateUtil.getSysTime("yyyy-MM-dd");
        // An empty date is not today's.
        String classDate = StringUtils.isEmpty(item.getClass_date()) ? "" : item.getClass_date().substring(0,10);
        //试听课
        if (item.getType() == 0){
            // Trial lessons show the type badge and make the button visible without setting its
            // text; the text comes from a later block or stays as the layout defines it.
            helper.setVisible(R.id.ll_course_type,true);
            helper.setText(R.id.txt_course_type,"试听课");

            helper.setVisible(R.id.txt_go_to_school,true);

        }

        // Only today's courses get the enter or replay state; an empty end time is read as not yet
        // taught, and a set end time as finished.
        if (today.equals(classDate)){//如果是当天课程
            if (StringUtils.isEmpty(item.getEndTime())){
                //未上课
                helper.setText(R.id.txt_go_to_school,"进入课堂");

                // The enter state sets text and colors only; whether the button shows depends on
                // the layout or the trial block above.
                int color = ContextCompat.getColor(context,R.color.appColor);
                helper.setTextColor(R.id.txt_go_to_school,color);
                helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_blue_radius8);

            }else{
                //已上课
                if (item.getIsVideo() == 1){
                    //如果有视频
                    helper.setVisible(R.id.txt_go_to_school,true);

                    helper.setText(R.id.txt_go_to_school,"回放");

                    int color = ContextCompat.getColor(context,R.color.appColor);
                    helper.setTextColor(R.id.txt_go_to_school,color);
                    helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_blue_radius8);
                }else{
                    // A finished course without video hides the button, unless the absence or
                    // cancel block below shows it again.
                    helper.setVisible(R.id.txt_go_to_school,false);
                }
            }
        }

        // Runs after the today block, so an absence overrides the enter or replay state; the
        // button is shown, turned red and disabled.
        if (item.getClassAbsenceLogId() !=0){
            //旷课
            helper.setVisible(R.id.txt_go_to_school,true);
            helper.setText(R.id.txt_go_to_school,"旷课");

            int color = ContextCompat.getColor(context,R.color.colorAccent);
            helper.setTextColor(R.id.txt_go_to_school,color);
            helper.setBackgroundRes(R.id.txt_go_to_school,R.drawable.shape_border_round_red_radius8);
            TextView textView = helper.getView(R.id.txt_go_to_school);
            textView.setEnabled(false);
        }

        // Checked last, so when both the absence and cancel ids are nonzero the card shows the
        // grey, disabled cancel state.
        if (item.getClassCancelLogId() !=0){
            //取消课程
            helper.setVisible(R.id.txt_go_to_school,true);
            helper.setText(R.id.txt_go_to_school,"取消");

            int color = ContextCompat.getColor(context,R.color.textColor_999);
            helper.setTextColor(R.id.txt_go_to_school,color);
            helper.setBackgroundRes(R.id.txt_go_to_school, R.drawable.shape_border_round_gray_radius8);

            TextView textView = helper.getView(R.id.txt_go_to_school);
            textView.setEnabled(false);
        }

        // Every test runs and each match overwrites the icon, so the last matching character wins:
        // a subject containing both 数 and 英 shows img_yingyu. With no match, the layout's icon
        // stays.
        String subject = item.getSubject();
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
        if (subject.indexOf("物") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_wuli);
        }
        if (subject.indexOf("英") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_yingyu);
        }
        if (subject.indexOf("政") != -1) {
            helper.setImageResource(R.id.iv_course, R.drawable.img_zhengzhi);
        }
        // Registers the button as a clickable child so that taps reach the listener set through
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.txt_go_to_school);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
