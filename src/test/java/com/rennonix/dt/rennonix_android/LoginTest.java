/*
 * Drives LoginActivity's two pages against the replacement server, started before each test.
 * page() builds the activity on first use and then returns the view of the fragment of the
 * requested type, so calls within a test share one activity until login is set back to null. tap()
 * clicks and then pumps the main looper until the latest dialog is gone, which covers taps that
 * open a loading dialog; toast() checks only the latest toast text.
 */
package com.rennonix.dt.rennonix_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.dt.rennonix_android.data.local.SystemCache;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.ui.LoginErrorActivity;
import com.rennonix.dt.rennonix_android.ui.RegisterSucceedActivity;
import com.rennonix.dt.rennonix_android.ui.homePage.MainActivity;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginFragment;
import com.rennonix.dt.rennonix_android.ui.newLogin.RegisterFragment;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity: password login (tab 0, LoginFragment) and code login (tab 1, RegisterFragment). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;
    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private View page(Class<? extends Fragment> type) {
        if (login == null) {
            controller = Robolectric.buildActivity(LoginActivity.class).setup();
            login = controller.get();
        }
        // The first fragment of the type wins; if none is attached, the test ends with an
        // AssertionError.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the view; a tap that reaches the server is followed until its loading dialog closes. */
    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the tap opened no dialog, or the latest one is already hidden, this returns after one
        // pass.
        TestSupport.waitFor("the reply", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void toast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static String freshPhone() {
        // nextInt(9000000) gives 0 to 8999999, so the suffix always has seven digits: 234567
        // becomes 1234567 and yields 13701234567, eleven digits in all. A random number makes a
        // phone the server has already counted sends for unlikely.
        return "1370" + (1000000 + new Random().nextInt(9000000));
    }

    @Test
    public void passwordLoginOpensMain() {
        View page = page(LoginFragment.class);
        type(page, R.id.et_phone, TestSupport.USER);
        type(page, R.id.et_pwd, TestSupport.PASSWORD);
        tap(page, R.id.btn_submit);
        TestSupport.nextStarted(MainActivity.class);
        // Besides starting MainActivity, the login stores the user and a non-empty token.
        assertEquals(TestSupport.USER, UserLocalManger.getEntity().getUsername());
        assertFalse(UserLocalManger.getToken().isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginErrors() {
        View page = page(LoginFragment.class);
        // Each failure shows its own toast in turn: no account, no password, then a wrong
        // password; none stores a user or starts an activity.
        tap(page, R.id.btn_submit);
        toast("请输入账号");
        type(page, R.id.et_phone, TestSupport.USER);
        tap(page, R.id.btn_submit);
        toast("请输入密码");
        type(page, R.id.et_pwd, "654321");
        tap(page, R.id.btn_submit);
        toast("密码错误");
        assertNull(UserLocalManger.getEntity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void checkboxShowsPassword() {
        View page = page(LoginFragment.class);
        EditText pwd = page.findViewById(R.id.et_pwd);
        pwd.setText("abc");
        page.findViewById(R.id.cb_pwd).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        // A selection at 3, the end of "abc", shows the cursor is put back at the end after the
        // input type changes.
        assertEquals(3, pwd.getSelectionStart());
        page.findViewById(R.id.cb_pwd).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
    }

    @Test
    public void phonePrefilled() {
        // A phone saved at logout fills the phone field, but a stored login, read by a newly built
        // activity, takes its place.
        SystemCache.getInstance(RuntimeEnvironment.getApplication()).setLoginOutPhone("13800000005");
        assertEquals("13800000005", text(page(LoginFragment.class), R.id.et_phone));
        TestSupport.loginAs(TestSupport.USER, TestSupport.PASSWORD);
        login = null;
        assertEquals(TestSupport.USER, text(page(LoginFragment.class), R.id.et_phone));
    }

    @Test
    public void tabsSwitchPages() {
        View code = page(RegisterFragment.class);
        ViewGroup tabs = login.findViewById(R.id.tab_segment);
        assertEquals(2, tabs.getChildCount());
        assertEquals("密码登录", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("验证码登录", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // One second of looper time lets the pager's scroll finish; the code page then sits one
        // pager width to the right, so its left equals the pager's width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = login.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(pager.getWidth(), code.getLeft());

        // back from another screen: the same two tabs, still on the code page
        controller.pause().resume();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, tabs.getChildCount());
    }

    @Test
    public void codeLoginOpensSucceedScreen() {
        View page = page(RegisterFragment.class);
        String phone = freshPhone();
        type(page, R.id.et_phone, phone);
        // The code is read from the server's console line for this phone, captured while the send
        // tap runs.
        String code = TestSupport.smsCode(phone, () -> tap(page, R.id.btn_resend));
        toast("验证码已发送，请注意查收");
        type(page, R.id.et_auth_code, code);
        tap(page, R.id.btn_submit);
        TestSupport.nextStarted(RegisterSucceedActivity.class);
    }

    @Test
    public void getCodeRepliesAndCountdown() {
        View page = page(RegisterFragment.class);
        tap(page, R.id.btn_resend);
        toast("手机号码不能为空");
        type(page, R.id.et_phone, "12800000001");
        tap(page, R.id.btn_resend);
        // An empty phone and a badly formed one are rejected with toasts before any countdown
        // starts.
        toast("手机号格式错误");

        type(page, R.id.et_phone, freshPhone());
        // Three sends to the same fresh phone each show 60s, then 59s one second later, and then
        // the re-enabled button after 60 more seconds; the fourth send gets the limit toast.
        for (int i = 0; i < 3; i++) {
            tap(page, R.id.btn_resend);
            toast("验证码已发送，请注意查收");
            assertEquals("60s", text(page, R.id.btn_resend));
            assertFalse(page.findViewById(R.id.btn_resend).isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("59s", text(page, R.id.btn_resend));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertEquals("重新获取", text(page, R.id.btn_resend));
            assertTrue(page.findViewById(R.id.btn_resend).isEnabled());
        }
        tap(page, R.id.btn_resend);
        toast("1小时内同一手机号发送次数超过限制");

        type(page, R.id.et_phone, "13800000099");
        tap(page, R.id.btn_resend);
        // For this phone the reply leads to LoginErrorActivity instead of a toast.
        TestSupport.nextStarted(LoginErrorActivity.class);
    }

    @Test
    public void codeLoginErrors() {
        View page = page(RegisterFragment.class);
        tap(page, R.id.btn_submit);
        toast("请输入手机号");
        // A ten-digit number and the three-digit code "123" get the format toasts, while "0000"
        // gets past them to the wrong-code toast; no screen is opened.
        type(page, R.id.et_phone, "1380000000");
        tap(page, R.id.btn_submit);
        toast("请输入正确的手机号");
        type(page, R.id.et_phone, freshPhone());
        tap(page, R.id.btn_submit);
        toast("请输入验证码");
        type(page, R.id.et_auth_code, "123");
        tap(page, R.id.btn_submit);
        toast("请输入正确的验证码");
        type(page, R.id.et_auth_code, "0000");
        tap(page, R.id.btn_submit);
        toast("验证码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
