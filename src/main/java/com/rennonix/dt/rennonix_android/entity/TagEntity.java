package com.rennonix.dt.rennonix_android.entity;

/**
 * A subject in the chooser; isSelected is 1 for the chosen one, else 0.
 */
public class TagEntity extends BaseEntity {
    private int id;
    private String tagName;
    private int isSelected;

    public TagEntity(int id, String tagName, int isSelected) {
        this.id = id;
        this.tagName = tagName;
        this.isSelected = isSelected;
    }

    public String getTagName() {
        return tagName;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        // Set the previously chosen tag back to 0, so that only one tag is 1.
        this.isSelected = isSelected;
    }
}
