/*
 * Declares one Retrofit GET call that fetches a token for a user id placed in the path, returning
 * an RxJava Observable of a list-style response wrapper.
 */
package com.rennonix.dt.rennonix_android.data.http.api;

import com.rennonix.dt.rennonix_android.data.http.request.HttpListResponse;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AgoraApiService {
    //声网token
    @GET(ApiConfig.IAgoraApiService.GET_AGORATOKEN)
    Observable<HttpListResponse<LoginEntity>> get_agoratoken(@Path("userId") int userId);

}
