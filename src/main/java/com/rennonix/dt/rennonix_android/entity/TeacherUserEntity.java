/*
 * The teacher's first and last name, filled by Gson by field name. Either one is null when its
 * JSON key is missing, and toString shows both.
 */
package com.rennonix.dt.rennonix_android.entity;

/**
 * The teacher of a study plan.
 */
public class TeacherUserEntity extends BaseEntity {
    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public String toString() {
        return "TeacherUserEntity{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                '}';
    }
}
