/*
 * Checks that HttpRxObservable.getObservable, bound to an RxAppCompatActivity, hands each reply to
 * the matching HttpRxObserver callback on the main thread. A rejected login arrives as an
 * ApiException with the server's code and message, an accepted one as the LoginEntity, and a
 * ConnectException as an ApiException with the network-failure text. deliver subscribes, stores
 * whichever callback runs and waits for it.
 */
package com.rennonix.dt.rennonix_android.data.http.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.rennonix.dt.rennonix_android.TestSupport;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.api.UserApiService;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.request.HttpResponse;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.net.ConnectException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRxObservableTest {
    public static class Screen extends RxAppCompatActivity {
    }

    /**
     * JUnit builds a fresh test object, and so a fresh activity, for each test.
     */
    private final Screen activity = Robolectric.buildActivity(Screen.class).setup().get();

    /** The value or ApiException delivered, failing unless it came on the main thread. */
    private Object deliver(Observable<HttpResponse<LoginEntity>> reply) {
        // A one-slot array lets the anonymous observer store the result the method returns.
        Object[] got = new Object[1];
        HttpRxObservable.getObservable(reply, activity).subscribe(new HttpRxObserver<LoginEntity>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                // Delivery off the main thread stores a string, so the test's cast to ApiException
                // fails.
                got[0] = Looper.myLooper() == Looper.getMainLooper() ? e : "off main thread";
            }

            @Override
            protected void onSuccess(LoginEntity entity) {
                got[0] = Looper.myLooper() == Looper.getMainLooper() ? entity : "off main thread";
            }
        });
        // Polls until a callback has stored something.
        TestSupport.waitFor("the reply", () -> got[0] != null);
        return got[0];
    }

    @Test
    public void repliesReachSuccessOrApiException() {
        // The server must run before the login calls below.
        TestSupport.startServer();
        UserApiService api = ApiService.getInstance().getUserApiService();
        ApiException wrong = (ApiException) deliver(api.login(TestSupport.USER, "000000"));
        assertEquals(400, wrong.getCode());
        assertEquals("密码错误", wrong.getMsg());

        LoginEntity user = (LoginEntity) deliver(api.login(TestSupport.USER, TestSupport.PASSWORD));
        assertEquals(TestSupport.USER, user.getUsername());
        assertTrue(user.getToken().length() > 0);

        // No request is made here: the error goes straight into the same mapping.
        ApiException offline = (ApiException) deliver(Observable.error(new ConnectException()));
        assertEquals("网络连接失败,请检查网络", offline.getMsg());

        // the voice token request is made by the same call adapter
        assertNotNull(ApiService.getInstance().getAgoraApiService().get_agoratoken(user.getId()));
    }
}
