/*
 * Drives the change-password screen under Robolectric against the server that TestSupport logs
 * into. The first test walks the old-password check and then the new-password form through each
 * validation toast until the change succeeds. Its finally block sets the password back to PWD, so
 * later runs can still log in with it. The second test checks that the two show-password
 * checkboxes switch input types, and that the back arrow finishes the activity.
 */
package com.rennonix.dt.rennonix_android.ui.changePwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.TestSupport;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    private static final String PHONE = "13800000002";
    private static final String PWD = "abcdef";

    /**
     * Verification and submit may need a server round trip, so the toast can arrive after the
     * click returns; this polls for it instead of asserting at once.
     */
    private static void tap(View view, String toast) {
        view.performClick();
        TestSupport.waitFor("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changesPasswordAfterServerCheck() {
        LoginEntity user = TestSupport.loginAs(PHONE, PWD);
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        try {
            tap(a.btnVerifyPwd, "请输入旧密码");
            a.etOldPwd.setText("abc");
            tap(a.btnVerifyPwd, "密码最少为6位哦");
            a.etOldPwd.setText("abcdeg");
            // Six characters pass the local length check, so this wrong password reaches the
            // server, which rejects it; the reset form stays hidden.
            tap(a.btnVerifyPwd, "原密码错误");
            assertEquals(View.GONE, a.llResetPwd.getVisibility());
            assertEquals(View.GONE, a.btnSubmit.getVisibility());

            a.etOldPwd.setText(PWD);
            a.btnVerifyPwd.performClick();
            // Success is shown by the button's own text changing, not by a toast, so the test
            // waits on the text.
            TestSupport.waitFor("verified", () -> "验证成功".equals(a.btnVerifyPwd.getText().toString()));
            assertEquals(View.VISIBLE, a.llResetPwd.getVisibility());
            assertEquals(View.VISIBLE, a.btnSubmit.getVisibility());
            // The old password is locked once verified, so the new password is always paired with
            // the password the server accepted.
            assertFalse(a.etOldPwd.isEnabled());

            tap(a.btnSubmit, "请输入新密码");
            a.etNewPwd.setText("12345");
            tap(a.btnSubmit, "密码最少为6位哦");
            a.etNewPwd.setText("654321");
            tap(a.btnSubmit, "重复密码不能为空");
            a.etRepeatPwd.setText("654320");
            tap(a.btnSubmit, "两次密码输入不一致");
            a.etRepeatPwd.setText("654321");
            tap(a.btnSubmit, "修改成功");
            assertTrue(a.isFinishing());
            // Logging in with the new password and getting the same id proves the server stored
            // the change.
            assertEquals(user.getId(), TestSupport.loginAs(PHONE, "654321").getId());
        } finally {
            // Runs even when an assertion fails; without it the account would keep "654321" and
            // every later loginAs(PHONE, PWD) would fail. blockingFirst waits for the server's
            // reply.
            ApiService.getInstance().getUserApiService().modifyPwd(user.getId(), PWD, PWD).blockingFirst();
        }
    }

    @Test
    public void togglesShowPasswordAndGoesBack() {
        TestSupport.loginAs(PHONE, PWD);
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        int shown = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        a.etNewPwd.setText("secret1");
        a.cbNewPwd.setChecked(true);
        assertEquals(shown, a.etNewPwd.getInputType());
        // 7 is the length of "secret1": switching the input type keeps the cursor at the end of
        // the text.
        assertEquals(7, a.etNewPwd.getSelectionEnd());
        assertEquals(hidden, a.etRepeatPwd.getInputType());
        a.cbRepeatPwd.setChecked(true);
        assertEquals(shown, a.etRepeatPwd.getInputType());
        a.cbNewPwd.setChecked(false);
        assertEquals(hidden, a.etNewPwd.getInputType());
        a.cbRepeatPwd.setChecked(false);
        assertEquals(hidden, a.etRepeatPwd.getInputType());

        a.findViewById(R.id.iv_back).performClick();
        // Runs the queued click work on the main looper before checking that the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
