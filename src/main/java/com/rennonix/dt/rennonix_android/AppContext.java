/*
 * Application subclass that does the process-wide setup once at startup. A static block registers
 * the default pull-to-refresh header. onCreate starts the X5 web core through QbSdk, publishes the
 * singleton, and initialises the utility and local user storage helpers. It then configures push
 * messaging and registers the device for it.
 */
package com.rennonix.dt.rennonix_android;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.util.T;

public class AppContext extends Application {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each refresh layout that takes its header from this creator. Because it
                // sits in a static block, the creator is set as soon as the class loads, before
                // any layout is inflated.
                layout.setPrimaryColorsId(R.color.appBg, R.color.textColor_999);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
    }

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The callbacks only log whether the web view core initialised; the core-finished callback
        // does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // Must be assigned before T.init, which receives this field, and before anything started
        // from here calls getInstance.
        instance = this;

        // init utils
        T.init(instance);
        // init shared preference
        UserLocalManger.init(this);
        //umeng 消息推送
        //初始化组件化基础库
        /**
         * 第三个参数为友盟推送appkey
         */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_APPKEY");

        //注册推送服务
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            // The device token is only logged here, not stored, and registration failures are
            // ignored.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.e("UmengApp","deviceToken:"+deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }
}
