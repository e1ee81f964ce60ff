/*
 * One row of a course list for a multi-type RecyclerView adapter from
 * BaseRecyclerViewAdapterHelper. getItemType tells the adapter which of the four TYPE_ layouts to
 * use. The row carries either date, week and count strings or a nested CourseEntity.
 */
package com.rennonix.dt.rennonix_android.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseListEntity extends BaseEntity implements MultiItemEntity {

    private String class_date;
    private String class_week;
    private String class_number_sum;
    private CourseEntity data;

    /**
     * The adapter tells rows apart only by these ints, so each value must stay distinct and match
     * a layout registered for it.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_LINE = 1;
    public static final int TYPE_BUTTON = 2;
    public static final int TYPE_ITEM = 3;

    private int itemType;

    /**
     * Leaves data null, so getData returns null for rows built this way until setData is called.
     */
    public CourseListEntity(int itemType) {
        this.itemType = itemType;
    }


    /**
     * The nested CourseEntity is also Serializable, so serializing this row includes it.
     */
    public CourseListEntity(int itemType, CourseEntity data) {
        this.itemType = itemType;
        this.data = data;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public String getClass_week() {
        return class_week;
    }

    public void setClass_week(String class_week) {
        this.class_week = class_week;
    }

    public String getClass_number_sum() {
        return class_number_sum;
    }

    public void setClass_number_sum(String class_number_sum) {
        this.class_number_sum = class_number_sum;
    }

    public CourseEntity getData() {
        return data;
    }

    public void setData(CourseEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CourseListEntity{" +
                "class_date='" + class_date + '\'' +
                ", class_week='" + class_week + '\'' +
                ", class_number_sum='" + class_number_sum + '\'' +
                ", data=" + data +
                '}';
    }
}
