/*
 * Shows the installed version on the splash screen and asks the server whether a newer one exists.
 * If the versions match, or the request fails, goMain waits two seconds and then opens the guide,
 * login or main screen. If they differ, a dialog offers the download URL, and for a forced update,
 * cancelling exits the app instead.
 */
package com.rennonix.dt.rennonix_android.ui.welcome;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.rennonix.dt.rennonix_android.AppManager;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.data.local.SystemCache;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.VersionUpdateEntity;
import com.rennonix.dt.rennonix_android.ui.GuideActivity;
import com.rennonix.dt.rennonix_android.ui.homePage.MainActivity;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;
import com.rennonix.dt.rennonix_android.util.DialogUtils;
import com.rennonix.dt.rennonix_android.util.StringUtils;
import com.rennonix.dt.rennonix_android.util.SystemUtils;

/**
 * 启动页
 */

public class WelcomeActivity extends BaseActivity implements IWelcomeContract.IWelcomeView {
    /**
     * Created in initData; the view methods below are only reached through calls it starts.
     */
    IWelcomeContract.IWelcomePresenter presenter;
    @BindView(R.id.txt_v)
    TextView txtV;
    /**
     * The installed version name. getVersionUpdatingSucceed compares the server's version against
     * it, so it must be set before the request.
     */
    String mVersion;

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        mVersion = SystemUtils.getVerName(this);
        txtV.setText("当前版本:"+mVersion);
        presenter = new WelcomePresenter(this, this);
        // The type argument is always 2 from this screen.
        presenter.getVersionUpdating(mVersion,2);
    }

    @Override
    public void getVersionUpdatingSucceed(VersionUpdateEntity entity) {
        // This is exact string equality, so any difference counts as an update. With "1.2"
        // installed, a server version of "1.3" opens a dialog, and so does "1.1".
        if (entity.getVersion().equals(mVersion)) {
            goMain();
        } else {
            // A value of 1 selects dialog type 1, whose cancel button exits the app. Any other
            // value gives the optional dialog, whose cancel continues to goMain.
            if (entity.getForcibleUpdate()==1){
                showDialog("重大更新","新版本有重大更新,如不更新将影响使用!",1,entity.getUrl());
            }else {
                showDialog("检测更新","检测到有新的版本是否更新?",0,entity.getUrl());
            }
        }
    }

    public void showDialog(String title,String message,int type,String url){
        DialogUtils.showDialog(this, title, message, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Type 1 is the forced-update case, so cancelling ends the app instead of letting
                // it be used on the old version.
                if (type==1){
                    AppManager.getAppManager().AppExit(WelcomeActivity.this);
                }else {
                    goMain();
                }
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming opens the URL with ACTION_VIEW and closes the splash without calling
                // goMain, so no in-app screen follows.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void goMain(){
        // Navigation waits two seconds to keep the splash visible; nothing opens if the user left
        // the splash meanwhile.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isFinishing()) return;
                // The first launch goes to the guide. Later launches go to login when no token is
                // stored, and to the main screen otherwise.
                if (SystemCache.getInstance(WelcomeActivity.this).isFirstStartApp()) {    //如果第一次启动
                    GuideActivity.start(WelcomeActivity.this);
                } else {     //如果不是第一次启动
                    if (StringUtils.isEmpty(UserLocalManger.getToken())) {
                        LoginActivity.start(WelcomeActivity.this);
                    } else {
                        MainActivity.start(WelcomeActivity.this);
                    }
                }
                // Finishing after starting the next screen removes the splash from the back stack.
                finish();
            }
        }, 2000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }


}
