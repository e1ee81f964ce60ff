package com.rennonix.dt.rennonix_android.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A study plan as a list row: type 0 is a subject header, type 1 a plan.
 */
public class NewUserPlanListEntity extends UserPlanListEntity implements MultiItemEntity {

    /**
     * 0 or 1; the adapter picks the row layout from it.
     */
    private int itemType;

    /**
     * For a header row, which carries only the subject.
     */
    public NewUserPlanListEntity(int itemType, String subject) {
        // Only the subject is set; every other field of the plan is null or 0.
        super(subject, null, null, 0, 0);
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
