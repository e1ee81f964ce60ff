/*
 * Screen using the register-error layout with two actions: a row that opens LoginActivity and a
 * back label that closes this screen.
 */
package com.rennonix.dt.rennonix_android.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;

public class LoginErrorActivity extends BaseActivity {

    @BindView(R.id.ll_register_error)
    LinearLayout registerError;
    @BindView(R.id.tv_back)
    TextView tvBack;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginErrorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        // Both bound views must already be set when this runs, or the listener calls throw
        // NullPointerException.
        super.initView();
        registerError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so backing out of login returns here.
                LoginActivity.start(LoginErrorActivity.this);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_error;
    }
}
