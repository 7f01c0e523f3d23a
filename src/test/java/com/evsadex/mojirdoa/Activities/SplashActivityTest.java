/*
 * Follows the app's start: the splash screen ignores back, opens HomeActivity once two seconds
 * have passed and finishes, and the home screen it opens hands the first doa on to the verse
 * screen.
 */
package com.evsadex.mojirdoa.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evsadex.mojirdoa.Entities.Doa;
import com.evsadex.mojirdoa.Others.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashIgnoresBackThenOpensHomeWhichReadsTheFirstDoa() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.onBackPressed();
        // 1900 ms is still short of the delay, so back has neither finished the splash nor started
        // anything.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Another 100 ms reaches 2000 ms, when HomeActivity starts and the splash finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // HomeActivity is built with the splash's own Intent, as it would be on a device.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        home.img_start.performClick();
        Doa doa = (Doa) shadowOf(home).getNextStartedActivity().getSerializableExtra(AppConfig.flag_doa);
        assertEquals("tbl_mojir", doa.getTblname());
        assertEquals(12, doa.getCount_verses());
    }
}
