/*
 * Declares one Retrofit GET call that sends the app version string and a numeric software type as
 * query parameters, returning an RxJava Observable of the version-update response.
 */
package com.rennonix.dt.rennonix_android.data.http.api;

import com.rennonix.dt.rennonix_android.data.http.request.HttpResponse;
import com.rennonix.dt.rennonix_android.entity.VersionUpdateEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SystemApiService {
    //版本更新
    @GET(ApiConfig.ISystemService.GET_UPADTE_VERSION)
    Observable<HttpResponse<VersionUpdateEntity>> get_updateVersion(@Query("version") String version,@Query("softwareType") int softwareType);

}
