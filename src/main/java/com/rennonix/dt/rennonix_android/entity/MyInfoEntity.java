/*
 * Profile data that Gson fills by field name, so each JSON key must match a field exactly,
 * including rennonixUserTeachingPlanLis. The plans come back as NewUserPlanListEntity rows, ready
 * for a multi-type list.
 */
package com.rennonix.dt.rennonix_android.entity;

import java.util.List;

/**
 * The student's info: name, school, class, study plans and hours not yet given to a plan.
 */
public class MyInfoEntity extends BaseEntity {
    private String username;
    private String school;
    private String myClass;
    /**
     * Boxed, so it stays null when the JSON lacks it, and unboxing it then throws.
     */
    private Double unassignedHours;
    private List<NewUserPlanListEntity> rennonixUserTeachingPlanLis;

    public String getUsername() {
        return username;
    }

    public String getSchool() {
        return school;
    }

    public String getMyClass() {
        return myClass;
    }

    public Double getUnassignedHours() {
        return unassignedHours;
    }

    public List<NewUserPlanListEntity> getRennonixUserTeachingPlanLis() {
        return rennonixUserTeachingPlanLis;
    }

    @Override
    public String toString() {
        return "MyInfoEntity{" +
                "username='" + username + '\'' +
                ", school='" + school + '\'' +
                ", myClass='" + myClass + '\'' +
                ", unassignedHours=" + unassignedHours +
                ", rennonixUserTeachingPlanLis=" + rennonixUserTeachingPlanLis +
                '}';
    }
}
