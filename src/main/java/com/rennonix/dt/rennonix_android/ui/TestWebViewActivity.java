/*
 * Shows a class page in an X5 web view, a video area, or both, and joins an Agora channel when the
 * entity's status is 1. initView reads the WebViewEntity and haveVideo extras that start puts on
 * the intent, creates the engine, then calls showVideo. showVideo picks which views are visible
 * and may load the page with this activity exposed to script as yyapp. Page script can close the
 * activity, switch to the video area, or ask for an image. The image comes from the camera or the
 * gallery and is returned through the static mFilePathCallback that the chrome client stored.
 * onDestroy leaves the channel and destroys the shared static engine.
 */
package com.rennonix.dt.rennonix_android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;
import com.rennonix.dt.rennonix_android.permission.Constance;
import com.rennonix.dt.rennonix_android.permission.PermissionManager;
import com.rennonix.dt.rennonix_android.util.DialogUtils;
import com.rennonix.dt.rennonix_android.util.GetPathFromUri4kitkat;
import com.rennonix.dt.rennonix_android.util.T;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TestWebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.web_view)
    X5WebView webView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_switcher)
    TextView txtSwitcher;

    //拍照权限
    private static final int REQUEST_CODE_PERMISSION = 13;
    //拍照
    private static final int REQUEST_CODE_TAKE_PICETURE=11;
    /**
     * Request codes 11 and 12 are the keys onActivityResult switches on to tell a camera shot from
     * a gallery pick; picturefile below holds the camera's target file between takeForPicture and
     * takePictureResult.
     */
    private static final int REQUEST_CODE_PICK_PHOTO=12;
    //拍照拍摄的图片所存放的路径
    private File picturefile;

    /**
     * Selects the layout inside showVideo: while status is 1, 1 shows only the video area, 2 shows
     * the page, and any other value changes nothing; it starts from the intent extra and is
     * changed by the switcher click and by switchToAudioOnly.
     */
    int haveVideo = 0;
    /**
     * Read from the intent in initView; showVideo, showWebView and joinChannel use it without a
     * null check, so it must be set before any of them runs.
     */
    WebViewEntity entity;
    /**
     * Static, so it is shared by every instance of this class; onDestroy destroys the engine and
     * nulls it, after which joinChannel and leaveChannel do nothing.
     */
    public static RtcEngine mRtcEngine;
    /**
     * Raw callback the page's file chooser is waiting on; the result handlers pass it a Uri[] or a
     * single Uri depending on SDK level, and clear it after reporting a cancel.
     */
    public static android.webkit.ValueCallback mFilePathCallback;

    /**
     * Builds the intent with the entity and the video mode, then starts the activity; the entity
     * must be non-null because its toString is logged afterwards.
     */
    public static void start(Context context, WebViewEntity entity, int haveVideo) {
        Intent intent = new Intent(context, TestWebViewActivity.class);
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
                // With status 1, switching to 2 shows the page and calls joinChannel again through
                // showVideo; with status 0 the value does not matter and the page is simply
                // reloaded.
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
        // If engine creation throws, mRtcEngine stays null and the channel is not joined.
        try {
            mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after entity and haveVideo are read, since showVideo depends on both.
        showVideo();
    }

    /**
     * Worked cases: status 1 with haveVideo 1 shows rlContent, hides the page and joins; status 1
     * with 2 hides rlContent, loads the page and joins; status 1 with 0 changes nothing; status 0
     * loads the page without joining; any other status does nothing.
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

    private void showWebView() {
        webView.setWebViewClient(new MyWebViewClient(this));
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.addJavascriptInterface(this, "yyapp");

        webView.loadUrl(entity.getUrl());
    }

    private void checkWritePermission() {
        String[] perm = Constance.PERMS_CAMERA;
        if (!PermissionManager.checkPermission(this, perm)) {
            // Uses the permissions in Constance.PERMS_CAMERA with code 11; the answer comes back
            // through onRequestPermissionsResult, not onActivityResult, so it does not meet the
            // camera result of the same code.
            PermissionManager.requestPermission(this, "为了正常使用，请允许读写权限!", REQUEST_CODE_TAKE_PICETURE, perm);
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

        // When the user has chosen not to be asked again, only the system settings screen can
        // still grant the permission, so the settings dialog is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Passed to RtcEngine.create in initView; it overrides none of the handler's callbacks.
     */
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
        // The channel is left before RtcEngine.destroy below releases the engine; the static field
        // is then nulled so no later call reaches a destroyed engine.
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
        // Back steps through the page history first; only when there is none does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is the API level as a string; the parse and the flag call sit in
            // the try so any exception leaves the window as it was.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
    }

    private void openCarcme() {
        /**open camera*/
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    public void setPlatformType(final String result){
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one; after 1000 ms the result is passed in single quotes to the page's
        // yyapp.imageChoosed function.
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
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        /**
         * The page's file chooser in the X5 kernel: its callback takes one Uri, so it gets the
         * first of the Uri[] that the results hand to mFilePathCallback.
         */
        public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType) {
            mFilePathCallback = new android.webkit.ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] uris) {
                    // A null array reports a cancel to the page; otherwise only the first Uri is
                    // passed on.
                    uploadMsg.onReceiveValue(uris == null ? null : uris[0]);
                }
            };
        }

        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsgs) {
            openFileChooser(uploadMsgs, "");
        }

        /**
         * The page's file chooser on SDK > 18: its callback gets the picked file as a Uri[].
         */
        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the web view the app will answer this callback; no picker opens
            // here, since the page's chooseImage call opens the dialog and the result handlers
            // answer the stored callback.
            mFilePathCallback = filePathCallback;
            return true;
        }
    }

    //处理拍照和相册选取的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other request code is ignored.
        switch(requestCode){
            case REQUEST_CODE_TAKE_PICETURE:
                takePictureResult(resultCode);
                break;
            case REQUEST_CODE_PICK_PHOTO:
                takePhotoResult(resultCode,intent);
                break;
        }
    }

    //选取图片
    protected void showDialog() {
        // Two-button dialog: the first button runs takeForPicture (camera), the second
        // takeForPhoto (gallery), and both end in onActivityResult.
        DialogUtils.showDialog(this, "选择图片", "请选择一张图片",
                "拍照",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        takeForPicture();
                    }
                },
                "从相册选取",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        takeForPhoto();
                    }
                });
    }

    private void takeForPhoto() {
        // Picks from the shared external images collection; the chosen content Uri comes back as
        // the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,REQUEST_CODE_PICK_PHOTO);
    }

    private void takeForPicture(){
        // Photos go under the public Pictures directory in MyPictures; mkdirs creates the folder
        // and any missing parents on first use.
        File filePath=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyPictures");
        if(!filePath.exists()){
            filePath.mkdirs();
        }
        // Timestamped name such as IvMG_<current millis>.jpg, so each shot gets a new file; it is
        // kept in the field because takePictureResult needs it after the camera returns.
        picturefile=new File(filePath + File.separator + "IvMG_" + System.currentTimeMillis() + ".jpg");
        Log.e("photoTag","拍照所存路径: ===" + picturefile.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        if (Build.VERSION.SDK_INT > 23) {
            Uri uriForFile = FileProvider.getUriForFile(TestWebViewActivity.this,
                    getResources().getString(R.string.filepath),picturefile);
            this.grantUriPermission(getPackageName(), uriForFile,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // With EXTRA_OUTPUT the camera writes the full image to that Uri instead of returning
            // it in the result intent, which is why takePictureResult ignores the intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,uriForFile);
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(picturefile));
        }
        TestWebViewActivity.this.startActivityForResult(intent,REQUEST_CODE_TAKE_PICETURE);
    }

    /**
     * Handles the gallery result: nothing happens unless a chooser callback is waiting, and a
     * canceled or empty result reports null and drops the callback.
     */
    private void takePhotoResult(int resultCode,Intent intent) {
        if (mFilePathCallback != null) {
            Uri takePhotoResultUrl;
            if (null != intent && resultCode == RESULT_OK) {
                takePhotoResultUrl = intent.getData();
            } else {
                takePhotoResultUrl = null;
            }
            if (null != takePhotoResultUrl) {
                // The content Uri is resolved to a file path by GetPathFromUri4kitkat and turned
                // into a file Uri for the page.
                String filePath = GetPathFromUri4kitkat.getPath(TestWebViewActivity.this,takePhotoResultUrl);
                takePhotoResultUrl = Uri.fromFile(new File(filePath));
                Log.e("photoTag","相机takePhotoResultUrl:" + takePhotoResultUrl);

                // Above API 18 the result is wrapped in a one-element array; otherwise a single
                // Uri is passed.
                if (Build.VERSION.SDK_INT > 18) {
                    mFilePathCallback.onReceiveValue(new Uri[]{takePhotoResultUrl});
                }else{
                    mFilePathCallback.onReceiveValue(takePhotoResultUrl);
                }
            } else {
                // Reporting null tells the page no file was chosen; the field is cleared so a
                // later result does not answer a finished request.
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }
    }

    /**
     * Handles the camera result: on RESULT_OK the file written by the camera is reported from
     * picturefile, and any other result reports null and drops the callback.
     */
    private void takePictureResult(int resultCode) {
        if (mFilePathCallback != null) {
             if (resultCode == RESULT_OK) {
                Uri takePhotoResultUrl = Uri.fromFile(picturefile);

                Log.e("photoTag","相册takePhotoResultUrl:" + takePhotoResultUrl);

                if (Build.VERSION.SDK_INT > 18) {
                    mFilePathCallback.onReceiveValue(new Uri[]{takePhotoResultUrl});
                } else{
                    mFilePathCallback.onReceiveValue(takePhotoResultUrl);
                }

            } else {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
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
                // Mode 1 with status 1 hides the page and shows the video area; with status 0
                // showVideo ignores the mode and reloads the page.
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
        // The dialog has to be shown on the UI thread, hence the post.
        webView.post(new Runnable() {
            @Override
            public void run() {
                //显示选择拍摄和相册两种选择
                showDialog();
            }
        });
    }

    @JavascriptInterface
    public void classStoped() {
    }

}
