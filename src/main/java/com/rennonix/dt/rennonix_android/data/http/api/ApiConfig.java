/*
 * Holds the server base URL, two numeric response codes, and the relative endpoint paths grouped
 * by API interface, which Retrofit annotations read as compile-time constants.
 */
package com.rennonix.dt.rennonix_android.data.http.api;

public class ApiConfig {
    private static final String DEBUG_URL = "http://api.tutor-service.example:9001/";
    private static final String RELEASE_URL = "http://api.tutor-service.example:9001/";
    public static final int SUCCESS = 200;
    public static final int TOKEN_EXPIRED = 401;

    /**
     * Returns DEBUG_URL, which ends with a slash as Retrofit requires of a base URL that relative
     * paths are resolved against.
     */
    public static String getBaseUrl() {
        return DEBUG_URL;
    }

    public interface IUserApi {
        String GET_CODE = "api/tourist/sendSms";//获取验证码登录,注册
        String LOGIN_BY_CODE = "api/tourist/newUserLogin";//验证码登录和注册
        String LOGIN = "api/tourist/login";
        String GET_VERIFY_PWD = "api/user/{userId}/users/verifyPwd";
        String GET_MODIFY_PWD = "api/user/{userId}/users/modifyPwd";
    }

    public interface ICourseApi {
        String GET_COURSE_FUTURE = "api/user/{userId}/users/futureClass";//最近要上的课程
        String GET_COURSE_MY = "api/user/{userId}/users/myInformation";// 个人信息
        String GET_COURSE_TODAY = "api/user/{userId}/users/todayClass";//查看今日课程
        String GET_COURSE_REPLAY = "api/user/{userId}/users/classPlayback";//回看课程
        String GET_CLASSSTATUS = "api/user/{userId}/users/classStatus";//教室使用状态
    }

    public interface ICalenderApi {
        String GET_CALENDER_INFO = "api/user/{userId}/users/calendarIndex";
        String GET_CALENDER_DETAILS = "api/user/{userId}/users/calendarDetails";
    }

    public interface IAgoraApiService {
        String GET_AGORATOKEN = "api/user/{userId}/users/agoraToken";
    }
    public interface ISystemService {
        String GET_UPADTE_VERSION = "api/tourist/updateVersion";
    }
}
