/*
 * Declares two Retrofit GET calls that send the user id in the path plus username and date
 * queries, each returning an RxJava Observable of a response that wraps a CourseEntity list.
 */
package com.rennonix.dt.rennonix_android.data.http.api;

import com.rennonix.dt.rennonix_android.data.http.request.HttpResponse;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CalenderApiService {
    /**
     * Retrofit leaves out any query whose argument is null.
     */
    @GET(ApiConfig.ICalenderApi.GET_CALENDER_INFO)
    Observable<HttpResponse<List<CourseEntity>>> get_calender_info(@Path("userId") int userId, @Query("username") String username, @Query("date") String date);

    @GET(ApiConfig.ICalenderApi.GET_CALENDER_DETAILS)
    Observable<HttpResponse<List<CourseEntity>>> get_calender_details(@Path("userId") int userId, @Query("username") String username, @Query("date") String date);

}
