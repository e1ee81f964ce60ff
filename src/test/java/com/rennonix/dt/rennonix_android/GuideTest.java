/*
 * Checks that the button on the last of the guide's three pages marks first start as done, asks
 * for LoginActivity and finishes the guide.
 */
package com.rennonix.dt.rennonix_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.rennonix.dt.rennonix_android.data.local.SystemCache;
import com.rennonix.dt.rennonix_android.ui.GuideActivity;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Test
    public void lastPageButtonEndsGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last page; idle runs the work the pager posts for the page change before
        // the button is clicked.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_button).performClick();
        assertFalse(SystemCache.getInstance(guide).isFirstStartApp());
        TestSupport.nextStarted(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }
}
