/*
 * Login page: it creates a LoginPresenter in initData, pre-fills the account field in initView,
 * and on submit passes the typed account and password to the presenter. The presenter and its
 * model call back into the view methods here. Loading and toast calls are forwarded to the hosting
 * LoginActivity. Success opens MainActivity and finishes the host.
 */
package com.rennonix.dt.rennonix_android.ui.newLogin;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BaseFragment;
import com.rennonix.dt.rennonix_android.data.local.SystemCache;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.ui.homePage.MainActivity;
import com.rennonix.dt.rennonix_android.ui.login.ILoginContract;
import com.rennonix.dt.rennonix_android.ui.login.LoginPresenter;
import com.rennonix.dt.rennonix_android.util.StringUtils;
import com.rennonix.dt.rennonix_android.widget.ClearEditText;

public class LoginFragment extends BaseFragment implements ILoginContract.ILoginView {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private ILoginContract.ILoginPresenter loginPresenter;

    public static LoginFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(bundle);
        return loginFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {
        super.initData();
        // The host activity is cast to BaseActivity for the presenter, so this fragment must be
        // attached to one.
        loginPresenter = new LoginPresenter(this, (BaseActivity) getActivity());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Prefill order matters: the phone from SystemCache is set first, but a stored user name
        // below overwrites it, e.g. cache "A" and stored user "B" ends with "B".
        String loginOutPhone = SystemCache.getInstance(mContext).getLoginOutPhone();
        if (StringUtils.isEmpty(loginOutPhone)){
            etPhone.setText("");
        }else{
            etPhone.setText(loginOutPhone);
        }


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at click time, and the checks for empty input are left to the
                // presenter.
                String phone = etPhone.getText().toString();
                String password = etPwd.getText().toString();
                loginPresenter.login(phone, password);
            }
        });

        LoginEntity loginEntity = UserLocalManger.getEntity();
        if (null != loginEntity && !StringUtils.isEmpty(loginEntity.getUsername())) {
            etPhone.setText(loginEntity.getUsername());
        }
    }

    @OnCheckedChanged(R.id.cb_pwd)
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //密码显示或隐藏后，切换问光标位置
        String pwd = etPwd.getText().toString();
        // Skipped for an empty field, where there is no text to move past.
        if (!StringUtils.isEmpty(pwd)) {
            etPwd.setSelection(pwd.length());
        }
    }

    @Override
    public void onLoginSuccess(LoginEntity entity) {
        // Finishing the host after starting MainActivity removes the login screen, so going back
        // does not return to it.
        MainActivity.start(getActivity());
        getActivity().finish();
    }

    /**
     * These callbacks cast the host to LoginActivity, so this fragment relies on that activity
     * rather than on any BaseActivity.
     */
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
