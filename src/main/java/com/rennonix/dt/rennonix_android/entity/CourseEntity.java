/*
 * Plain holder for one course record: two log ids, the date, an id, a key, subject, teacher and
 * title strings, a type number, an end time and a video flag stored as an int. It is Serializable
 * through BaseEntity and has no no-argument constructor, so the eleven-argument constructor is the
 * only way to create one in code.
 */
package com.rennonix.dt.rennonix_android.entity;

public class CourseEntity extends BaseEntity {
    private int classAbsenceLogId;
    private int classCancelLogId;
    private String class_date;
    private int id;
    private String key;
    private String subject;
    private String teacher;
    private String title;
    private int type;
    private String endTime;


    private int isvideo;


    /**
     * Arguments are assigned in declaration order, where ints and strings interleave (int, int,
     * String, int, four Strings, int, String, int). Swapping two neighbouring arguments of the
     * same type at a call site still compiles and silently stores values in the wrong fields.
     */
    public CourseEntity(int classAbsenceLogId, int classCancelLogId, String class_date, int id, String key, String subject, String teacher, String title, int type, String endTime, int isvideo) {
        this.classAbsenceLogId = classAbsenceLogId;
        this.classCancelLogId = classCancelLogId;
        this.class_date = class_date;
        this.id = id;
        this.key = key;
        this.subject = subject;
        this.teacher = teacher;
        this.title = title;
        this.type = type;
        this.endTime = endTime;
        this.isvideo = isvideo;
    }

    public int getClassAbsenceLogId() {
        return classAbsenceLogId;
    }

    public void setClassAbsenceLogId(int classAbsenceLogId) {
        this.classAbsenceLogId = classAbsenceLogId;
    }

    public int getClassCancelLogId() {
        return classCancelLogId;
    }

    public void setClassCancelLogId(int classCancelLogId) {
        this.classCancelLogId = classCancelLogId;
    }

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The accessor pair is named IsVideo while the field is isvideo, so code that maps by field
     * name sees isvideo and code that maps by accessor name sees isVideo.
     */
    public int getIsVideo() {
        return isvideo;
    }

    public void setIsVideo(int isVideo) {
        this.isvideo = isVideo;
    }

    @Override
    public String toString() {
        // The printed label is isVideo, matching the accessors rather than the field. Dates, keys
        // and text are quoted, while numbers are not.
        return "CourseEntity{" +
                "classAbsenceLogId=" + classAbsenceLogId +
                ", classCancelLogId=" + classCancelLogId +
                ", class_date='" + class_date + '\'' +
                ", id=" + id +
                ", key='" + key + '\'' +
                ", subject='" + subject + '\'' +
                ", teacher='" + teacher + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", endTime='" + endTime + '\'' +
                ", isVideo=" + isvideo +
                '}';
    }
}
