package com.rennonix.dt.rennonix_android.data.http.observer;

import com.rennonix.dt.rennonix_android.data.http.api.ApiConfig;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.request.HttpResponse;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the envelope, ties the request to the lifecycle, runs it on the io thread and delivers on
 * the main thread.
 */
public class HttpRxObservable {

    /**
     * Code SUCCESS gives data; any other code, or a success without data, gives an ApiException
     * with the server's code and msg.
     */
    public static <T> Observable<T> getObservable(Observable<HttpResponse<T>> apiObservable, LifecycleProvider<?> lifecycle) {
        // bindToLifecycle disposes the request when the screen's lifecycle ends; subscribeOn runs
        // the whole chain on io, and results arrive on the main thread, so observers may touch
        // views.
        return apiObservable
                .map(new Function<HttpResponse<T>, T>() {
                    @Override
                    public T apply(HttpResponse<T> response) throws Exception {
                        // A SUCCESS without data has to fail here as well, because a map in RxJava
                        // 2 may not return null.
                        if (response.getCode() != ApiConfig.SUCCESS || response.getData() == null) {
                            throw new ApiException(response.getCode(), response.getMsg());
                        }
                        return response.getData();
                    }
                })
                .compose(lifecycle.<T>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
