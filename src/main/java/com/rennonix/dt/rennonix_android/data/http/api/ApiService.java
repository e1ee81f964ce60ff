/*
 * Hands out Retrofit-generated proxies for the app's API interfaces from one process-wide
 * instance. Each typed getter builds its proxy on first use through getService, which asks
 * RetrofitManager for its Retrofit, and then keeps returning that cached proxy.
 */
package com.rennonix.dt.rennonix_android.data.http.api;

import com.rennonix.dt.rennonix_android.data.http.request.RetrofitManager;

import retrofit2.Retrofit;

public class ApiService {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ApiService INSTANCE;
    private static UserApiService userApiService;
    private static CourseApiService courseApiService;
    private static CalenderApiService calenderApiService;
    private static AgoraApiService agoraApiService;
    private static SystemApiService systemApiService;

    public static ApiService getInstance() {
        if (INSTANCE == null) {
            synchronized (ApiService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApiService();
                }
            }
        }
        return INSTANCE;
    }

    public <T> T getService(Class<T> classz) {
        // Creates a new proxy on every call; only the typed getters below cache one.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        return retrofit.create(classz);
    }

    public UserApiService getUserApiService() {
        // The cached proxy stays bound to the Retrofit it was built from, even if RetrofitManager
        // later returns a different one.
        if (userApiService == null) {
            userApiService = getService(UserApiService.class);
        }
        return userApiService;
    }

    public CourseApiService getCourseApiService() {
        if (courseApiService == null) {
            courseApiService = getService(CourseApiService.class);
        }
        return courseApiService;
    }

    public CalenderApiService getCalenderApiService() {
        if (calenderApiService == null) {
            calenderApiService = getService(CalenderApiService.class);
        }
        return calenderApiService;
    }

    public AgoraApiService getAgoraApiService() {
        if (agoraApiService == null) {
            agoraApiService = getService(AgoraApiService.class);
        }
        return agoraApiService;
    }

    public SystemApiService getSystemApiService() {
        if (systemApiService == null) {
            systemApiService = getService(SystemApiService.class);
        }
        return systemApiService;
    }
}
