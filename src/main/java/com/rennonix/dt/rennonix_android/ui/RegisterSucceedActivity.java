/*
 * Success screen with a submit button that opens a fixed web address in whatever app handles it,
 * and a back label that closes the screen.
 */
package com.rennonix.dt.rennonix_android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.base.BaseActivity;

public class RegisterSucceedActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterSucceedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The bound fields must be set before initView runs, or these listener calls fail.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no installed app can view the address, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse("http://www.school.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only this activity returns to whatever screen started it.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_succeed;
    }
}
