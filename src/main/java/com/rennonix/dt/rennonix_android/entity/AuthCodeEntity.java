/*
 * Holds the three strings returned when a verification code is requested: a result code, its
 * description and the SMS code. They are set together by the constructor or one by one through
 * setters.
 */
package com.rennonix.dt.rennonix_android.entity;

/**
 * @description 请求验证码时候返回信息
 */

public class AuthCodeEntity extends BaseEntity{

    private String code;
    private String desc;
    private String smsCode;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }


    public AuthCodeEntity(String code, String desc, String smsCode) {
        this.code = code;
        this.desc = desc;
        this.smsCode = smsCode;
    }

    @Override
    public String toString() {
        // Each value is printed inside single quotes, so a null field shows as 'null'.
        return "AuthCodeEntity{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", smsCode='" + smsCode + '\'' +
                '}';
    }


}
