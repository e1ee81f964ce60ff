/*
 * Drives WelcomeActivity against the replacement server as different app versions. welcome() sets
 * the versionName in Robolectric's package info, builds the screen and pumps the main looper until
 * the version check's progress dialog is gone. Tests then move the looper clock to see where the
 * screen routes after its delay, which depends on SystemCache's first-start flag and on a stored
 * login, or they answer the update dialog the version reply brings up.
 */
package com.rennonix.dt.rennonix_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.rennonix.dt.rennonix_android.data.local.SystemCache;
import com.rennonix.dt.rennonix_android.ui.GuideActivity;
import com.rennonix.dt.rennonix_android.ui.LoginErrorActivity;
import com.rennonix.dt.rennonix_android.ui.homePage.MainActivity;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;
import com.rennonix.dt.rennonix_android.ui.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Builds the welcome screen as the given app version and waits for the server's version reply. */
    private WelcomeActivity welcome(String versionName) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Set before the build, so the activity reads this version when it starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = versionName;
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // An update AlertDialog shown after the reply also ends the wait, since only a showing
        // ProgressDialog keeps it going.
        TestSupport.waitFor("the version reply", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private void idle(long millis) {
        // idleFor moves the looper's clock, so the app's posted delays run at once instead of in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private AlertDialog dialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void routesAfterTwoSeconds() {
        WelcomeActivity first = welcome("1.0.0");
        assertEquals("当前版本:1.0.0", ((TextView) first.findViewById(R.id.txt_v)).getText().toString());
        // Nothing at 1900 ms and GuideActivity at 2000 ms places the delay just within two seconds
        // of setup.
        idle(1900);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle(100);
        TestSupport.nextStarted(GuideActivity.class);
        assertTrue(first.isFinishing());

        // With first start marked done the same screen routes to LoginActivity, and once loginAs
        // has stored a user, to MainActivity.
        SystemCache.getInstance(first).setStartAppOver();
        welcome("1.0.0");
        idle(2000);
        TestSupport.nextStarted(LoginActivity.class);

        TestSupport.loginAs(TestSupport.USER, TestSupport.PASSWORD);
        welcome("1.0.0");
        idle(2000);
        TestSupport.nextStarted(MainActivity.class);
    }

    @Test
    public void failedVersionCheckStillRoutes() {
        // the server refuses a check without a version
        welcome(null);
        // The refusal shows as a toast, and routing still goes on after the delay.
        assertEquals("请求参数错误", ShadowToast.getTextOfLatestToast());
        idle(2000);
        TestSupport.nextStarted(GuideActivity.class);
    }

    @Test
    public void updateDialogs() {
        // Built first so the test can see that declining the major update finishes this other
        // activity as well as the welcome screen.
        Activity other = Robolectric.buildActivity(LoginErrorActivity.class).setup().get();
        WelcomeActivity old = welcome("0.8.0");
        dialog("重大更新").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle(0) runs only the work already due, without moving the clock.
        idle(0);
        assertTrue(old.isFinishing() && other.isFinishing());

        SystemCache.getInstance(old).setStartAppOver();
        welcome("0.9.5");
        // For 0.9.5 the dialog has another title, and declining it just continues to the usual
        // route.
        dialog("检测更新").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(2000);
        TestSupport.nextStarted(LoginActivity.class);

        WelcomeActivity confirmed = welcome("0.9.5");
        // Accepting starts an ACTION_VIEW intent for the download and finishes the welcome screen.
        dialog("检测更新").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://api.tutor-service.example:9001/download/app.apk", view.getDataString());
        assertTrue(confirmed.isFinishing());
    }
}
