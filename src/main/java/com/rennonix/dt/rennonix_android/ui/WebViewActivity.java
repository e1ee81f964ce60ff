/*
 * Shows a class page in an X5 web view, a video area, or both, and joins an Agora channel when the
 * entity's status is 1, in the same way as TestWebViewActivity. Its image path differs: the page's
 * chooseImage call opens the camera directly. onActivityResult turns the returned picture into a
 * Base64 string, which setPlatformType passes to the page's yyapp.imageChoosed function after one
 * second. The chrome client only records the first file-chooser callback it is offered. onDestroy
 * leaves the channel and destroys the static engine.
 */
package com.rennonix.dt.rennonix_android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;
import com.rennonix.dt.rennonix_android.permission.Constance;
import com.rennonix.dt.rennonix_android.permission.PermissionManager;
import com.rennonix.dt.rennonix_android.util.BitmapUtil;
import com.rennonix.dt.rennonix_android.util.T;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.web_view)
    X5WebView webView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_switcher)
    TextView txtSwitcher;

    /**
     * Request code of the camera started by openCarcme; its result is handled in onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private Uri imageUri;


    /**
     * Video mode read by showVideo: while status is 1, 1 shows only the video area and 2 shows the
     * page; set from the intent, the switcher click and switchToAudioOnly.
     */
    int haveVideo = 0;
    WebViewEntity entity;
    /**
     * Static, shared by every instance; onDestroy destroys the engine and nulls it, so joinChannel
     * and leaveChannel then skip it.
     */
    public static RtcEngine mRtcEngine;
    /**
     * Set by the chrome client's openFileChooser; while non-null, later chooser requests are
     * ignored.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Puts the entity and mode on the intent; the entity must be non-null since its toString is
     * logged.
     */
    public static void start(Context context, WebViewEntity entity, int haveVideo) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WebViewEntity", entity);
        intent.putExtra("haveVideo", haveVideo);
        context.startActivity(intent);

        Log.e("test", "WebViewEntity:" + entity.toString());
        Log.e("test", "haveVideo:" + haveVideo);
    }

    @OnClick({R.id.iv_back, R.id.txt_switcher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;

            case R.id.txt_switcher:
                haveVideo = 2;
                showVideo();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        super.initView();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initHardwareAccelerate();

        checkWritePermission();

        if (getIntent() != null) {
            entity = (WebViewEntity) getIntent().getSerializableExtra("WebViewEntity");
            haveVideo = getIntent().getIntExtra("haveVideo", 0);
        }
        try {
            mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showVideo();
    }

    /**
     * Needs entity set by initView. Status 1 with mode 1 shows the video area and joins; with mode
     * 2 it loads the page and joins; with any other mode it does nothing. Status 0 loads the page
     * without joining.
     */
    public void showVideo() {
        if (entity.getStatus() == 1) {
            if (haveVideo == 1) {
                rlContent.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);

                joinChannel();
            } else if (haveVideo == 2) {
                //显示网页
                rlContent.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                showWebView();

                joinChannel();
            }

        } else if (entity.getStatus() == 0) {
            //显示网页
            rlContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            showWebView();
        }
    }

    /**
     * Each call re-registers this activity as yyapp and reloads the url, so switching modes
     * reloads the page.
     */
    private void showWebView() {
        webView.setWebViewClient(new MyWebViewClient(this));
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.addJavascriptInterface(this, "yyapp");

        webView.loadUrl(entity.getUrl());
    }

    private void checkWritePermission() {
        String[] perm = Constance.PERMS_CAMERA;
        if (!PermissionManager.checkPermission(this, perm)) {
            // The answer arrives in onRequestPermissionsResult and is forwarded to
            // EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied.
            PermissionManager.requestPermission(this, "为了正常使用，请允许读写权限!", 11, perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        T.showShort("用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        T.showShort("用户授权失败");

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

    };

    private void joinChannel() {
        if (mRtcEngine != null) {
            // Joins the channel named by entity.getKey() with the entity's token, no extra info
            // and user id 2.
            mRtcEngine.joinChannel(entity.getNewToken(), entity.getKey(), null, 2);
        }
    }

    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the channel before RtcEngine.destroy below releases the engine; nulling the
        // static field afterwards keeps later calls from reaching it.
        if (webView != null) {
            leaveChannel();
            ((ViewGroup)getWindow().getDecorView()).removeView(webView);
            webView.destroy();
        }
        RtcEngine.destroy();
        mRtcEngine = null;
        super.onDestroy();
    }

    //返回webview的上一层
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history before falling back to the default handling, which
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initHardwareAccelerate() {
        try {
            // The API level string is parsed; any exception is swallowed and the window keeps its
            // flags.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Without EXTRA_OUTPUT the camera returns only a small thumbnail in the result's "data" extra,
     * which onActivityResult reads.
     */
    private void openCarcme() {
        /**open camera*/
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), FILECHOOSER_RESULTCODE);
    }

    /**
     * Must run on a thread with a looper because of new Handler(); after 1000 ms the string is
     * placed inside single quotes in a call to the page's yyapp.imageChoosed.
     */
    public void setPlatformType(final String result){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript: yyapp.imageChoosed('" + result + "')");
            }
        }, 1000);
    }

    /****************************
     *
     * WEBVIEW部分代码
     *
     ****************************/
    /**
     * WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {
        private Context mContext;

        public MyWebViewClient(Context context) {
            this.mContext = context;
        }
    }

    /**
     * WebChromeClient
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        /**
         * Keeps only the first callback: if one is already stored, this returns without storing
         * the new one.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            openFileChooser(uploadMsgs, "");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request with a result intent is handled; other codes and a null intent
        // are ignored.
        if (requestCode == FILECHOOSER_RESULTCODE && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                // No data Uri means the camera returned its thumbnail Bitmap in the extras under
                // "data".
                Bundle extras = data.getExtras();
                if (null != extras) {
                    //获取照相返回的数据，并转换为Bitmap图片格式
                    Bitmap photo = (Bitmap) extras.get("data");
                    String bitmapStr = BitmapUtil.bitmapToBase64(photo);
                    setPlatformType(bitmapStr);
                }
            } else {
                // With a Uri, its path is decoded as a file and the Bitmap is sent to the page the
                // same way.
                Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
                setPlatformType(BitmapUtil.bitmapToBase64(bitmap));
            }
        }
    }

    /**
     * ****************************
     *
     * JS 代码
     *
     * ****************************
     */

    @JavascriptInterface
    public void leaveRoom() {
        // Script calls arrive off the UI thread, so finish is posted to the web view's thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void switchToAudioOnly() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Mode 1 with status 1 hides the page and shows the video area; with status 0 the
                // page is reloaded instead.
                haveVideo = 1;
                showVideo();
            }
        });
    }

    @JavascriptInterface
    public void mAndroidType() {
        webView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void chooseImage() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Opens the camera directly; the result comes back in onActivityResult.
                openCarcme();
            }
        });
    }

    @JavascriptInterface
    public void classStoped() {
    }

}
