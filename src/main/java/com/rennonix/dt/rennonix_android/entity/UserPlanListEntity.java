/*
 * Holds one study plan: a subject, the teacher and student objects, and the total and used hours
 * as doubles. It is Serializable through BaseEntity, but serializing it succeeds only if the
 * TeacherUserEntity and LoginEntity objects held here are serializable too.
 */
package com.rennonix.dt.rennonix_android.entity;

public class UserPlanListEntity extends BaseEntity {

    private String subject;
    private TeacherUserEntity teacherUserId;
    private LoginEntity studentUserId;
    /**
     * Nothing here keeps usedHours at or below totalHours, or keeps either value non-negative. A
     * remaining figure such as 10.0 − 2.5 = 7.5 must be worked out by callers.
     */
    private double totalHours;
    private double usedHours;

    public UserPlanListEntity(String subject, TeacherUserEntity teacherUserId, LoginEntity studentUserId, double totalHours, double usedHours) {
        this.subject = subject;
        this.teacherUserId = teacherUserId;
        this.studentUserId = studentUserId;
        this.totalHours = totalHours;
        this.usedHours = usedHours;
    }


    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public TeacherUserEntity getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(TeacherUserEntity teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public LoginEntity getStudentUserId() {
        return studentUserId;
    }

    public void setStudentUserId(LoginEntity studentUserId) {
        this.studentUserId = studentUserId;
    }

    public double getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(double totalHours) {
        this.totalHours = totalHours;
    }

    public double getUsedHours() {
        return usedHours;
    }

    public void setUsedHours(double usedHours) {
        this.usedHours = usedHours;
    }


    @Override
    public String toString() {
        // The teacher and student objects are embedded through their own toString output.
        return "UserPlanListEntity{" +
                "subject='" + subject + '\'' +
                ", teacherUserId=" + teacherUserId +
                ", studentUserId=" + studentUserId +
                ", totalHours=" + totalHours +
                ", usedHours=" + usedHours +
                '}';
    }


}
