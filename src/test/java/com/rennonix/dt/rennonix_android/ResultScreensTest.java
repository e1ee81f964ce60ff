/*
 * Builds each result screen on its own and taps its controls. The succeed screen's button opens a
 * web page through an ACTION_VIEW intent, and the error screen's row asks for LoginActivity; both
 * leave the screen open, while tv_back finishes either screen.
 */
package com.rennonix.dt.rennonix_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rennonix.dt.rennonix_android.ui.LoginErrorActivity;
import com.rennonix.dt.rennonix_android.ui.RegisterSucceedActivity;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens after a code login: RegisterSucceedActivity and LoginErrorActivity. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    @Test
    public void succeedOpensSchoolSite() {
        RegisterSucceedActivity screen = Robolectric.buildActivity(RegisterSucceedActivity.class).setup().get();
        screen.findViewById(R.id.btn_submit).performClick();
        // getNextStartedActivity takes the intent off the queue, so a second call would not return
        // it.
        Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.school.example/", site.getDataString());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.tv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void errorLeadsToLogin() {
        LoginErrorActivity screen = Robolectric.buildActivity(LoginErrorActivity.class).setup().get();
        screen.findViewById(R.id.ll_register_error).performClick();
        TestSupport.nextStarted(LoginActivity.class);
        // The screen stays open after starting login and finishes only once tv_back is tapped.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.tv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
