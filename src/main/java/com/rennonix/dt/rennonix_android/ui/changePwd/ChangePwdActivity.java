/*
 * Runs a two-step password change. The user first verifies the old password, which unlocks the
 * new-password fields and the submit button, then submits the new password with its repeat. Clicks
 * go to ChangePwdPresenter, whose results return through verifyPwdSucceed and changePwdSucceed,
 * and both treat only the code string "588" as success. Two checkboxes toggle whether each
 * new-password field shows its text.
 */
package com.rennonix.dt.rennonix_android.ui.changePwd;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.AuthCodeEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.util.StringUtils;
import com.rennonix.dt.rennonix_android.util.T;
import com.rennonix.dt.rennonix_android.widget.ClearEditText;

public class ChangePwdActivity extends BaseActivity implements IChangePwdContract.IChangePwdView {


    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_verify_pwd)
    Button btnVerifyPwd;
    @BindView(R.id.et_old_pwd)
    ClearEditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_repeat_pwd)
    EditText etRepeatPwd;
    @BindView(R.id.ll_reset_pwd)
    LinearLayout llResetPwd;
    @BindView(R.id.cb_new_pwd)
    CheckBox cbNewPwd;
    @BindView(R.id.cb_repeat_pwd)
    CheckBox cbRepeatPwd;

    private IChangePwdContract.IChangePwdPresenter presenter;
    /**
     * Both fields are set when the activity object is constructed, so userId is read once from the
     * stored login and is not refreshed while the screen is open.
     */
    LoginEntity entity = UserLocalManger.getEntity();
    int userId = entity.getId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matching;
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity serves as both the view and the context passed to the presenter.
        presenter = new ChangePwdPresenter(this, this);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
    }



    /**
     * All three fields are read on every click, even for back, and are passed as typed; none of
     * them is checked here.
     */
    @OnClick({R.id.btn_verify_pwd, R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String repeatPwd = etRepeatPwd.getText().toString();
        switch (view.getId()) {
            case R.id.btn_verify_pwd:
                presenter.verifyPwd(userId,oldPwd);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                presenter.ChangPwd(userId,newPwd, repeatPwd);
                break;
        }
    }

    /**
     * Changing the input type can move the caret, so afterwards it is put back at the end of the
     * text; the repeat field's handler below does the same.
     */
    @OnCheckedChanged(R.id.cb_new_pwd)
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        //设置EditText的显示和隐藏
        if (isChecked) {
            etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //显示密码
        } else {
            etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //隐藏密码
        }
        String mpwd = etNewPwd.getText().toString();
        if (!StringUtils.isEmpty(mpwd))
            etNewPwd.setSelection(mpwd.length());
    }

    @OnCheckedChanged(R.id.cb_repeat_pwd)
    public void onRepeatCheckChanged(CompoundButton buttonView, boolean isChecked) {
        //设置EditText的显示和隐藏
        if (isChecked) {
            etRepeatPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //显示密码
        } else {
            etRepeatPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //隐藏密码
        }
        String secondpwd = etRepeatPwd.getText().toString();
        if (!StringUtils.isEmpty(secondpwd))
            etRepeatPwd.setSelection(secondpwd.length());
    }

    @Override
    public void verifyPwdSucceed(AuthCodeEntity entity) {
        // On success the old-password field and the verify button are locked so the verified value
        // cannot change, and the field's compound drawables are removed. Any other code shows the
        // server's description and keeps the reset fields hidden.
        if(entity.getCode().equals("588")){
            llResetPwd.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            btnVerifyPwd.setText("验证成功");
            etOldPwd.setEnabled(false);
            btnVerifyPwd.setEnabled(false);
            etOldPwd.setCompoundDrawables(null,null,null,null);
        }else{
            T.showShort(entity.getDesc());
            llResetPwd.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void changePwdSucceed(AuthCodeEntity entity) {
        // A successful change closes the screen; a failure leaves the fields as typed so the user
        // can retry.
        if(entity.getCode().equals("588")){
            T.showShort("修改成功");
            finish();
        }else{
            T.showShort(entity.getDesc());
        }
    }
}
