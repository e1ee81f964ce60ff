/*
 * Page for signing in or registering with an SMS code. It creates a RegisterPresenter in initData,
 * then in initView focuses the phone field and attaches a countdown to the resend button. The
 * resend button asks the presenter for a code, and the submit button sends the phone and code. The
 * presenter reports back through onGetCodeSuccess and onRegisterSuccess, while loading and toasts
 * are forwarded to LoginActivity.
 */
package com.rennonix.dt.rennonix_android.ui.newLogin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BaseFragment;
import com.rennonix.dt.rennonix_android.entity.AuthCodeEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.ui.LoginErrorActivity;
import com.rennonix.dt.rennonix_android.ui.RegisterSucceedActivity;
import com.rennonix.dt.rennonix_android.ui.register.IRegisterContract;
import com.rennonix.dt.rennonix_android.ui.register.RegisterPresenter;
import com.rennonix.dt.rennonix_android.util.CodeCountdown;

public class RegisterFragment extends BaseFragment implements IRegisterContract.IRegisterView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    private IRegisterContract.IRegisterPresenter presenter;
    private CodeCountdown codeCountdown;




    public static RegisterFragment newInstance() {
        Bundle bundle = new Bundle();
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setArguments(bundle);
        return registerFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_code;
    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new RegisterPresenter(this, (BaseActivity) getActivity());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Focus is requested both normally and from touch, so the phone field gets focus in either
        // touch mode.
        etPhone.setFocusable(true);
        etPhone.requestFocus();
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocusFromTouch();

        // The countdown gets the resend button but starts only after a send succeeds in
        // onGetCodeSuccess.
        codeCountdown = new CodeCountdown(btnResend);

    }


    @OnClick({ R.id.btn_submit, R.id.btn_resend})
    public void onViewClicked(View view) {
        // Both fields are read on every click, though resend uses only the phone.
        String phone = etPhone.getText().toString();
        String code = etAuthCode.getText().toString();
        switch (view.getId()) {
            case R.id.btn_resend:
                // The same type value goes as a string here and as an int to loginByCode.
                presenter.getMsgCode(phone, "2");
                break;
            case R.id.btn_submit:
                presenter.loginByCode(phone ,code,2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRegisterSuccess(LoginEntity entity) {//注册成功
        // Only RegisterSucceedActivity is opened; unlike login success, the host is not finished
        // here.
        RegisterSucceedActivity.start(getContext());
    }

    @Override
    public void onGetCodeSuccess(AuthCodeEntity e) { //获取验证码成功
        // Only 601 starts the countdown. 603 shows the sending-limit message, 602 opens
        // LoginErrorActivity, and any other code does nothing.
        String code = e.getCode();
        if (code.equals("601")){
            showToast("验证码已发送，请注意查收");
            codeCountdown.start();
        }

        if (code.equals("603")){
            showToast("1小时内同一手机号发送次数超过限制");
        }

        if (code.equals("602")){
            LoginErrorActivity.start(getActivity());
        }
    }

    @Override
    public void showLoading() {
        ((LoginActivity) getActivity()).showLoading();
    }

    @Override
    public void closeLoading() {
        ((LoginActivity) getActivity()).closeLoading();
    }

    @Override
    public void showToast(String msg) {
        ((LoginActivity) getActivity()).showToast(msg);
    }

}
