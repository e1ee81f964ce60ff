/*
 * Declares the Retrofit calls for SMS codes, login and password changes. The login and password
 * calls are form-encoded POSTs, and the two password calls also place the user id in the path.
 */
package com.rennonix.dt.rennonix_android.data.http.api;

import com.rennonix.dt.rennonix_android.data.http.request.HttpResponse;
import com.rennonix.dt.rennonix_android.entity.AuthCodeEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApiService {

    //获取登录验证码
    @GET(ApiConfig.IUserApi.GET_CODE)
    Observable<HttpResponse<AuthCodeEntity>> get_code(@Query("mobileNo") String username, @Query("type") String type);

    //验证码登录和注册
    @FormUrlEncoded
    @POST(ApiConfig.IUserApi.LOGIN_BY_CODE)
    Observable<HttpResponse<LoginEntity>> login_by_code(@Field("mobileNo") String username, @Field("code") String code, @Field("softwareType") int softwareType);

    //登录
    @FormUrlEncoded
    @POST(ApiConfig.IUserApi.LOGIN)
    Observable<HttpResponse<LoginEntity>> login(@Field("username") String username, @Field("pwd") String password);

    //修改密码校验
    @FormUrlEncoded
    @POST(ApiConfig.IUserApi.GET_VERIFY_PWD)
    Observable<HttpResponse<AuthCodeEntity>> verifyPwd(@Path("userId") int userId, @Field("pwd") String pwd);

    //修改密码
    @FormUrlEncoded
    @POST(ApiConfig.IUserApi.GET_MODIFY_PWD)
    Observable<HttpResponse<AuthCodeEntity>> modifyPwd(@Path("userId") int userId, @Field("pwd1") String pwd1, @Field("pwd2") String pwd2);
}
