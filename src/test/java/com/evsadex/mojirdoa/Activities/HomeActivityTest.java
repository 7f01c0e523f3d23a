/*
 * Drives a fresh HomeActivity under Robolectric in each test, clicking its views and checking
 * either the Intent it started or the dialog it showed. Back presses go through ExitDialog: its
 * exit button finishes the screen, and its cancel button opens a window of just under five seconds
 * in which a further back press leaves without asking.
 */
package com.evsadex.mojirdoa.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evsadex.mojirdoa.Entities.Doa;
import com.evsadex.mojirdoa.Others.AppConfig;
import com.evsadex.mojirdoa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        // setupActivity runs the activity through create, start and resume, so its view fields are
        // bound before any click.
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    /**
     * Takes the oldest started Intent not yet read, or null when none is left, so each check sees
     * only the Intent its own click started.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachButtonLeadsWhereItShould() {
        home.img_start.performClick();
        Intent verses = next();
        assertEquals(VersesActivity.class.getName(), verses.getComponent().getClassName());
        // The doa travels as a Serializable extra under AppConfig.flag_doa; its name is the first
        // doa's title.
        assertEquals("دعای مجیر", ((Doa) verses.getSerializableExtra(AppConfig.flag_doa)).getName());

        home.imgIcoSettings.performClick();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());

        home.imgIconRate.performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link is built from the package name, so it follows the application id under
        // test.
        assertEquals("market://details?id=com.evsadex.mojirdoa", rate.getDataString());

        home.imgIconPrivacy.performClick();
        Intent privacy = next();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(home.getString(R.string.privacy_policy_url), privacy.getDataString());

        home.mLAdHome.performClick();
        // Tapping the ad area starts no activity.
        assertNull(next());
    }

    @Test
    public void backShowsTheExitDialogWhoseExitButtonLeaves() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        dialog.findViewById(R.id.btnExit_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void afterCancelBackLeavesAtOnceForFiveSeconds() {
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel_dialog).performClick();
        // 4900 ms lies inside the window that cancel opened, so back now finishes without a
        // dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        home.onBackPressed();
        assertTrue(home.isFinishing());

        HomeActivity later = Robolectric.setupActivity(HomeActivity.class);
        later.onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.btnCancel_dialog).performClick();
        // A full 5 s closes this activity's window, so back shows a new dialog instance rather
        // than leaving.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        later.onBackPressed();
        assertFalse(later.isFinishing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
