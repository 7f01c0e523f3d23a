/*
 * Drives VersesActivity under Robolectric with a doa read from the bundled database, so the lists
 * checked here are that database's rows. ShadowMediaPlayer plays each sound for DURATION ms
 * without decoding it, so idling the main looper moves playback on, fires completion and runs the
 * progress updates. Each test opens one doa, then clicks the fab, player buttons or rows and
 * checks the player's data source and counter, the highlighted row and view visibility; the last
 * tests cover leaving the screen, seeking and closing the player.
 */
package com.evsadex.mojirdoa.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mojirdoa.Adapters.VersesAdapter;
import com.evsadex.mojirdoa.Catch.DatabaseAdapter;
import com.evsadex.mojirdoa.Entities.Doa;
import com.evsadex.mojirdoa.Others.AppConfig;
import com.evsadex.mojirdoa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VersesActivityTest {

    /**
     * Length of every sound in ms; idling this long ends the current verse and fires its
     * completion.
     */
    private static final int DURATION = 10_000;
    /**
     * Kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<VersesActivity> controller;
    private VersesActivity activity;

    @Before
    public void setUp() {
        // The host's decoder: any sound is DURATION ms long; an asset is known by its offset in the package.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
    }

    /**
     * Reads the doa at doaIndex through the shared DatabaseAdapter, opening and closing it around
     * the read, and starts the screen with that doa as its Intent extra; index 0 has 11 verses and
     * index 1 has 3.
     */
    private void open(int doaIndex) {
        DatabaseAdapter db = DatabaseAdapter.getInstance(RuntimeEnvironment.getApplication());
        db.openDatabase();
        Doa doa = db.getDoasList().get(doaIndex);
        db.closeDatabase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersesActivity.class)
                .putExtra(AppConfig.flag_doa, doa);
        controller = Robolectric.buildActivity(VersesActivity.class, intent).setup();
        activity = controller.get();
        // A device's player refuses calls in a state that doesn't allow them.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Runs whatever the activity posted to the main looper during setup before the test reads
        // its views.
        idle(0);
    }

    private void idle(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so rows past the
        // first page need a scroll to the bottom first.
        return activity.versesRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private MediaPlayer player() {
        // Read by reflection from the private field mediaPlayer, so renaming that field breaks
        // these tests.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private void assertPlaying(String sound, String counter) throws IOException {
        // Builds the data source the player would get from this asset's descriptor, offset and
        // length; with the transform from setUp each asset is told apart by its offset, so
        // equality means that exact sound file was set.
        try (AssetFileDescriptor afd = activity.getAssets().openFd("sounds/" + sound)) {
            assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
                    shadowOf(player()).getDataSource());
        }
        assertTrue(player().isPlaying());
        assertEquals(counter, activity.txtCounterVersesPlayer.getText().toString());
    }

    private boolean highlighted(int position) {
        // A row counts as highlighted while its lSelectedVerse overlay is visible.
        return row(position).findViewById(R.id.lSelectedVerse).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listShowsTenRowsThenTheNextPageAtTheBottom() {
        open(0);
        assertEquals("دعای مجیر", activity.txtTitle_verses.getText().toString());
        assertTrue(activity.imgDark_ico.getDrawable() != null);
        // The first page holds 10 rows.
        assertEquals(10, activity.versesRecycler.getAdapter().getItemCount());
        assertEquals("1", text(0, R.id.txtNumber_verses_row));
        assertEquals("سطر فارسی نمونه 1", text(0, R.id.txtFa_verse_row));

        // Scrolling to the bottom loads the second page, 10 + 2 = 12 rows: verse 11 and a closing
        // row at position 11 that hides its number and translation.
        activity.versesNestedScroll.scrollTo(0, 100_000);
        idle(0);
        assertEquals(12, activity.versesRecycler.getAdapter().getItemCount());
        assertEquals("11", text(10, R.id.txtNumber_verses_row));
        assertEquals(View.INVISIBLE, row(11).findViewById(R.id.lNumber_verses_row).getVisibility());
        assertEquals(View.INVISIBLE, row(11).findViewById(R.id.txtFa_verse_row).getVisibility());
        assertEquals(View.VISIBLE, row(10).findViewById(R.id.lNumber_verses_row).getVisibility());
    }

    @Test
    public void repeatedTextIsAppendedToEachVerseOfJoshanKabir() throws IOException {
        open(1);
        // 3 verses plus a closing row give 4 rows; each verse's Arabic and Persian text gets the
        // doa's repeated line appended after a comma.
        assertEquals(4, activity.versesRecycler.getAdapter().getItemCount());
        assertEquals("1", text(0, R.id.txtNumber_verses_row));
        assertEquals("سطر عربي نموذجي 1،نص مكرر نموذجي", text(0, R.id.txtAr_verse_row));
        assertEquals("سطر فارسی نمونه 1،متن تکراری نمونه", text(0, R.id.txtFa_verse_row));
        assertEquals("خاتمة نموذجية", text(3, R.id.txtAr_verse_row));
        assertEquals(View.INVISIBLE, row(3).findViewById(R.id.lNumber_verses_row).getVisibility());

        activity.imgFab_play.performClick();
        assertPlaying("j1.mp3", "1/3");
    }

    @Test
    public void playOpensThePlayerOnTheFirstVerseAndCollapsesTheBar() throws IOException {
        open(0);
        // The title starts hidden and shows once play collapses the bar.
        assertEquals(View.GONE, activity.txtTitle_verses.getVisibility());
        activity.imgFab_play.performClick();
        idle(500);
        assertEquals(View.VISIBLE, activity.lPlayer.getVisibility());
        assertEquals(View.GONE, activity.imgFab_play.getVisibility());
        assertPlaying("mojir1.mp3", "1/11");
        assertTrue(highlighted(0));
        assertEquals(View.VISIBLE, activity.txtTitle_verses.getVisibility());
    }

    @Test
    public void playerButtonsAndRowTapsMoveThroughTheVerses() throws IOException {
        open(0);
        activity.imgFab_play.performClick();
        // Previous on the first verse stays on it.
        activity.lPrevPlayer.performClick();
        assertPlaying("mojir1.mp3", "1/11");
        activity.lNextPlayer.performClick();
        assertPlaying("mojir2.mp3", "2/11");
        assertTrue(highlighted(1));
        assertFalse(highlighted(0));
        activity.lPrevPlayer.performClick();
        assertPlaying("mojir1.mp3", "1/11");

        // Pause then play resumes the same verse.
        activity.imgPlayPausePlayer.performClick();
        assertFalse(player().isPlaying());
        activity.imgPlayPausePlayer.performClick();
        assertPlaying("mojir1.mp3", "1/11");

        // Tapping a row plays that verse: position 4 is verse 5, so 5/11.
        row(4).findViewById(R.id.card_verse_row).performClick();
        assertPlaying("mojir5.mp3", "5/11");
        activity.versesNestedScroll.scrollTo(0, 100_000);
        idle(0);
        row(10).findViewById(R.id.card_verse_row).performClick();
        assertPlaying("mojir11.mp3", "11/11");
        // Next on the last verse wraps to the first: 11/11 goes to 1/11.
        activity.lNextPlayer.performClick();
        assertPlaying("mojir1.mp3", "1/11");
    }

    @Test
    public void completionPlaysTheNextVerseAndStopsAfterTheLast() throws IOException {
        open(0);
        activity.imgFab_play.performClick();
        // After one full DURATION the first verse completes and verse 2 starts on its own.
        idle(DURATION);
        assertPlaying("mojir2.mp3", "2/11");

        activity.versesNestedScroll.scrollTo(0, 100_000);
        idle(0);
        row(10).findViewById(R.id.card_verse_row).performClick();
        // Completion of the last verse stops playback and clears every highlight instead of
        // wrapping.
        idle(DURATION);
        assertFalse(player().isPlaying());
        for (int i = 0; i < 11; i++) {
            assertFalse(highlighted(i));
        }
        // With nothing selected, play starts over from the first verse.
        activity.imgPlayPausePlayer.performClick();
        assertPlaying("mojir1.mp3", "1/11");
    }

    @Test
    public void aRecycledClosingRowShowsAVerseInFullAndTheClosingRowTakesNoClick() throws IOException {
        open(1);
        VersesAdapter adapter = (VersesAdapter) activity.versesRecycler.getAdapter();
        // The holder of the closing row, bound here to verse position 2 as recycling would do.
        VersesAdapter.ItemRow closing = (VersesAdapter.ItemRow) activity.versesRecycler.findViewHolderForAdapterPosition(3);
        adapter.onBindViewHolder(closing, 2);
        // Binding a verse must undo every change the closing row made: number, translation and
        // divider visible again and no bottom margin on the card.
        assertEquals(View.VISIBLE, closing.itemView.findViewById(R.id.lNumber_verses_row).getVisibility());
        assertEquals(View.VISIBLE, closing.itemView.findViewById(R.id.txtFa_verse_row).getVisibility());
        assertEquals(View.VISIBLE, closing.itemView.findViewById(R.id.imgDivider_verses_row).getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) closing.itemView.findViewById(R.id.card_verse_row).getLayoutParams()).bottomMargin);

        // The closing row takes no click, so the player stays hidden; the verse row above it plays
        // as usual.
        row(3).findViewById(R.id.card_verse_row).performClick();
        assertEquals(View.GONE, activity.lPlayer.getVisibility());
        row(2).findViewById(R.id.card_verse_row).performClick();
        assertPlaying("j3.mp3", "3/3");
    }

    @Test
    public void leavingTheScreenReleasesThePlayerAndEndsTheProgressUpdates() {
        open(0);
        activity.imgFab_play.performClick();
        MediaPlayer player = player();
        // After pause, stop and destroy the player must be in END, meaning released, and no
        // progress update may still be queued on mHandler.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        Handler handler = ReflectionHelpers.getField(activity, "mHandler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(activity, "mUpdateTimeTask")));
    }

    @Test
    public void seekBarMovesThePlayback() {
        open(0);
        activity.imgFab_play.performClick();
        activity.seekBarTimerPlay.setProgress(50);
        // Stopping the drag seeks to 50 * 10000 / 100 = 5000 ms, so once updates resume 100 ms
        // later the bar reads at least 50 and stays below 60.
        activity.onStopTrackingTouch(activity.seekBarTimerPlay);
        idle(100);
        int progress = activity.seekBarTimerPlay.getProgress();
        assertTrue(progress + "%", progress >= 50 && progress < 60);
    }

    @Test
    public void closeAndBackHideThePlayer() {
        open(0);
        activity.imgFab_play.performClick();
        // Close hides the player, brings back the fab, ends playback and clears the highlight.
        activity.lClosePlayer.performClick();
        assertEquals(View.GONE, activity.lPlayer.getVisibility());
        assertEquals(View.VISIBLE, activity.imgFab_play.getVisibility());
        assertFalse(player().isPlaying());
        assertFalse(highlighted(0));

        activity.imgFab_play.performClick();
        // Back also hides and stops the player before finishing.
        activity.lBackVerses.performClick();
        assertEquals(View.GONE, activity.lPlayer.getVisibility());
        assertFalse(player().isPlaying());
        assertTrue(activity.isFinishing());
    }
}
