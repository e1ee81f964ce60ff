/*
 * Observer base for requests: onSubscribe goes to onStart and onNext to onSuccess. onError turns
 * every throwable into an ApiException before the subclass's onError sees it.
 */
package com.rennonix.dt.rennonix_android.data.http.observer;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Every failure reaches onError(ApiException); local ones get a message the app can toast.
 */
public abstract class HttpRxObserver<T> implements Observer<T> {

    /**
     * Code of an ApiException made here from a local failure.
     */
    private static final int LOCAL_ERROR = -1;

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Server errors from HttpRxObservable pass through with their code and msg; all other
        // failures get code -1.
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            onError(new ApiException(LOCAL_ERROR, "数据解析错误"));
        } else if (e instanceof IOException) {
            onError(new ApiException(LOCAL_ERROR, "网络连接失败,请检查网络"));
        } else {
            onError(new ApiException(LOCAL_ERROR, "未知错误"));
        }
    }

    /**
     * Left empty; subclasses finish their work in onSuccess or onError.
     */
    @Override
    public void onComplete() {
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T t);
}
