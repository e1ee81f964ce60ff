/*
 * Declares the Retrofit GET calls for course lists, profile data and classroom status. Each fills
 * {userId} in its ApiConfig path and passes the remaining arguments as query parameters. Every
 * call returns an RxJava Observable, so no request is sent until it is subscribed.
 */
package com.rennonix.dt.rennonix_android.data.http.api;

import com.rennonix.dt.rennonix_android.data.http.request.HttpResponse;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.MyInfoEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The two paged calls take pageNum as an int, so it is always sent, while String queries passed as
 * null are dropped by Retrofit.
 */
public interface CourseApiService {
    //最近要上的课程
    @GET(ApiConfig.ICourseApi.GET_COURSE_FUTURE)
    Observable<HttpResponse<List<CourseEntity>>> get_course_future(@Path("userId") int userId, @Query("username") String username, @Query("subject") String subject, @Query("pageNum") int pageNum);

    //我的信息
    @GET(ApiConfig.ICourseApi.GET_COURSE_MY)
    Observable<HttpResponse<MyInfoEntity>> get_course_my(@Path("userId") int userId, @Query("username") String username);

    //当日上课课程
    @GET(ApiConfig.ICourseApi.GET_COURSE_TODAY)
    Observable<HttpResponse<List<CourseEntity>>> get_course_today(@Path("userId") int userId, @Query("username") String username, @Query("subject") String subject);

    //回看课程
    @GET(ApiConfig.ICourseApi.GET_COURSE_REPLAY)
    Observable<HttpResponse<List<CourseEntity>>> get_course_replay(@Path("userId") int userId, @Query("username") String username, @Query("subject") String subject, @Query("pageNum") int pageNum);

    //教室使用状态
    @GET(ApiConfig.ICourseApi.GET_CLASSSTATUS)
    Observable<HttpResponse<WebViewEntity>> get_class_status(@Path("userId") int userId, @Query("username") String username, @Query("subject") String subject, @Query("classDate") String classDate);

}
