/*
 * Checks each settings row under Robolectric: a choice made through its dialog or control must
 * reach both the stored preferences, read back through a second SharedManager, and the screen
 * itself. The keep-screen-on setting is checked through the row, the icon and the switch, and
 * finally through a newly created HomeActivity, which must honour the stored value.
 */
package com.evsadex.mojirdoa.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evsadex.mojirdoa.Others.SharedManager;
import com.evsadex.mojirdoa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity settings;
    private SharedManager shared;

    @Before
    public void setUp() {
        settings = Robolectric.setupActivity(SettingActivity.class);
        // A separate SharedManager over the same context reads what the screen stored, not what it
        // shows.
        shared = new SharedManager(settings);
    }

    /**
     * Reads the window flag actually applied; it takes any MainActivity, as both SettingActivity
     * and HomeActivity are passed to it.
     */
    private static boolean keepsScreenOn(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void pickingLargeStoresItAndShowsItAtThatSize() {
        assertEquals("متوسط", settings.txt_selected_font_size.getText().toString());
        settings.lFont_size.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnLarge_font_size).performClick();

        assertFalse(dialog.isShowing());
        // Large stores 20; getTextSize is in pixels, so the 20f check relies on one text unit
        // equalling one pixel in this configuration.
        assertEquals(20, shared.getFontSizeValue());
        assertEquals("بزرگ", settings.txt_selected_font_size.getText().toString());
        assertEquals(20f, settings.txt_selected_font_size.getTextSize(), 0.01f);
    }

    @Test
    public void pickingAFontStoresItAndShowsItsNameInItsFace() {
        assertEquals("نسیم", settings.txtSelected_font_type.getText().toString());
        settings.lFont_type.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup fonts = dialog.findViewById(R.id.lFonts_dialog);
        // One button per font_files entry; the one at index 1 is Homa.ttf.
        assertEquals(3, fonts.getChildCount());
        fonts.getChildAt(1).performClick();

        assertFalse(dialog.isShowing());
        // The file name is stored, while the label shows the font's display name in the face
        // loaded from fonts/Homa.ttf.
        assertEquals("Homa.ttf", shared.getFontType());
        assertEquals("هما", settings.txtSelected_font_type.getText().toString());
        assertEquals("fonts/Homa.ttf",
                shadowOf(settings.txtSelected_font_type.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void keepScreenOnFollowsTheRowTheIconAndTheSwitch() {
        assertTrue(settings.switch_keep_on_screen.isChecked());
        assertTrue(keepsScreenOn(settings));

        // Tapping the row flips the stored value, the switch and the window flag together; tapping
        // the icon flips them back.
        settings.lKeep_screen_on.performClick();
        assertFalse(shared.getStateScreenOn());
        assertFalse(settings.switch_keep_on_screen.isChecked());
        assertFalse(keepsScreenOn(settings));

        settings.lIco_keep_screen_on.performClick();
        assertTrue(shared.getStateScreenOn());
        assertTrue(keepsScreenOn(settings));

        // setChecked fires the switch's listener, so a change made in code is stored too.
        settings.switch_keep_on_screen.setChecked(false);
        assertFalse(shared.getStateScreenOn());
        assertFalse(keepsScreenOn(Robolectric.setupActivity(HomeActivity.class)));
    }

    @Test
    public void adStartsNothingAndBackLeaves() {
        settings.lAd.performClick();
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        settings.lBack.performClick();
        assertTrue(settings.isFinishing());
    }
}
