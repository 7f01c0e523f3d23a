/*
 * Shows the verses of one prayer passed in through the intent, paging them from the database ten
 * rows at a time as the user scrolls, and plays one asset MP3 per verse through a single
 * MediaPlayer. currentIndex is the shared cursor: the player buttons, the verse-tap callback and
 * onCompletion all set it and then call playSoundFile. playSoundFile builds the file name from
 * doa_name and the index, loads another page if needed, highlights the row and starts playback. A
 * Handler loop refreshes the seek bar every 100 ms, and the seek-bar listener halts and restarts
 * it around user drags. initialViews must run before initialVersesRecycler, since the latter reads
 * mDoa, db and shared.
 */
package com.evsadex.mojirdoa.Activities;

import android.animation.ObjectAnimator;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.evsadex.mojirdoa.Adapters.VersesAdapter;
import com.evsadex.mojirdoa.Catch.DatabaseAdapter;
import com.evsadex.mojirdoa.Entities.Doa;
import com.evsadex.mojirdoa.Entities.Verse;
import com.evsadex.mojirdoa.Others.AppConfig;
import com.evsadex.mojirdoa.Others.SharedManager;
import com.evsadex.mojirdoa.Others.Utils;
import com.evsadex.mojirdoa.PTAManager;
import com.evsadex.mojirdoa.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class VersesActivity extends MainActivity implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener, MediaPlayer.OnCompletionListener
        , SeekBar.OnSeekBarChangeListener, VersesAdapter.OnClickVerses {

    @BindView(R.id.txtTitle_verses_toolbar)
    TextView txtTitle_verses;
    @BindView(R.id.txtCounterVersesPlayer)
    TextView txtCounterVersesPlayer;
    @BindView(R.id.appBar_verses_activity)
    AppBarLayout mAppBarVerses;
    @BindView(R.id.imgDark_ico_verses_activity)
    ImageView imgDark_ico;
    @BindView(R.id.imgFab_play)
    ImageView imgFab_play;
    @BindView(R.id.imgPlayPausePlayer)
    ImageView imgPlayPausePlayer;
    @BindView(R.id.versesNestedScroll)
    NestedScrollView versesNestedScroll;
    @BindView(R.id.versesRecycler)
    RecyclerView versesRecycler;
    @BindView(R.id.versesProgress)
    ProgressBar versesProgress;
    @BindView(R.id.seekBarTimerPlay)
    SeekBar seekBarTimerPlay;
    @BindView(R.id.lBack_verses_activity)
    LinearLayout lBackVerses;
    @BindView(R.id.lAd_verses_activity)
    LinearLayout lAdVerses;
    @BindView(R.id.lPlayer)
    LinearLayout lPlayer;
    @BindView(R.id.lNextPlayer)
    LinearLayout lNextPlayer;
    @BindView(R.id.lClosePlayer)
    LinearLayout lClosePlayer;
    @BindView(R.id.lPrevPlayer)
    LinearLayout lPrevPlayer;

    private DatabaseAdapter db;
    /**
     * Number of verses with sound files to play; onCompletion stops and the next button wraps once
     * the index reaches it. Being static, it holds the value set by the most recently created
     * instance.
     */
    private static int verses_count;

    private static String TAG = VersesActivity.class.getSimpleName();
    private boolean appBarExpanded = true;
    /**
     * True while another page may exist; cleared when a page comes back shorter than limit, and
     * briefly cleared by the scroll listener so one bottom hit starts only one load.
     */
    private boolean loading = true;
    private int limit = 10;
    /**
     * Row offset of the last page read; it counts table rows, so for the two tables whose first
     * row is held back, mVerses index i matches row i+1.
     */
    private int offset = 0;
    private ArrayList<Verse> mVerses = new ArrayList<>();
    private ArrayList<Verse> moreData = new ArrayList<>();
    private Doa mDoa;
    private VersesAdapter adapter;
    /**
     * Position in mVerses of the verse being played; -1 after the last verse finishes, which
     * playSoundFile treats as 0. Static, and reset in initialViews.
     */
    private static int currentIndex = 0;
    private static String ad_type = "";
    private SharedManager shared;

    private AssetFileDescriptor afd;
    private MediaPlayer mediaPlayer;
    private Handler mHandler = new Handler();
    /**
     * Prefix of the asset sound file names, e.g. "j" gives sounds/j1.mp3 for the first verse.
     */
    private String doa_name = "";
    public static boolean flag_banner = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.verses_layout);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent_70));
                // Lets the layout draw behind the semi-transparent status bar.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // For earlier than lollipop
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        initialViews();
        initialVersesRecycler();

        // Loads the next page when the user scrolls down to the end of the content; e.g. content
        // 3000 px tall in a 1200 px viewport triggers at scrollY 1800 or more.
        versesNestedScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                        scrollY > oldScrollY) {

                    // Clearing loading before the load keeps further scroll events from starting
                    // another one; loadMoreVerse sets it again from the page size.
                    if (loading) {
                        loading = false;
                        versesProgress.setVisibility(View.VISIBLE);
                        loadMoreVerse();
                        Log.e(TAG, "Last Item Wow !" + offset + " " + mVerses.size());
                    }

                }
            }
        });

    }

    private void initialViews() {
        // Binding comes first because every later step here touches bound views.
        ButterKnife.bind(this);
        db = DatabaseAdapter.getInstance(this);
        shared = new SharedManager(this);
        mediaPlayer = new MediaPlayer();
        currentIndex = 0;
        ad_type = getResources().getString(R.string.ad_type);

        // A Doa under AppConfig.flag_doa is required; every later step reads its table name,
        // counts or icon path.
        mDoa = (Doa) getIntent().getSerializableExtra(AppConfig.flag_doa);
        txtTitle_verses.setText(mDoa.getName());

        mAppBarVerses.addOnOffsetChangedListener(this);
        seekBarTimerPlay.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);
        lBackVerses.setOnClickListener(this);
        lAdVerses.setOnClickListener(this);
        imgFab_play.setOnClickListener(this);
        lNextPlayer.setOnClickListener(this);
        lPrevPlayer.setOnClickListener(this);
        imgPlayPausePlayer.setOnClickListener(this);
        lClosePlayer.setOnClickListener(this);


        // The icon is read from assets; on an IOException the view keeps whatever image the layout
        // gives it.
        try {
            InputStream inputStream = getAssets().open(mDoa.getDark_ico());
            Drawable d = Drawable.createFromStream(inputStream, null);
            imgDark_ico.setImageDrawable(d);
            inputStream.close();
        } catch (IOException ex) {
        }

        // For these two tables the first row is held out of the list (see initialVersesRecycler),
        // so two are subtracted; e.g. count_verses 10 gives 8 here and 9 for other tables.
        if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_joshankabir) || mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_tavassol)) {
            verses_count = mDoa.getCount_verses() - 2;
        } else
            verses_count = mDoa.getCount_verses() - 1;

        // Fixed prefixes for three tables; any other table name is passed through removeWord to
        // drop "tbl_" and ".mp3".
        if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_joshankabir))
            doa_name = "j";
        else if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_tavassol))
            doa_name = "t";
        else if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_esteghase))
            doa_name = "est";
        else
            doa_name = removeWord(mDoa.getTblname(),"tbl_",".mp3");
        Log.e(TAG, doa_name);


    }

    private void initialVersesRecycler() {

        // Restarts paging from the first row.
        limit = 10;
        offset = 0;
        db.openDatabase();
        ArrayList<Verse> verses = db.getVersesByTblName(mDoa.getTblname(), limit, offset);
        db.closeDatabase();

        Log.e(TAG,  verses.get(1).getSound()+"\n***"+
                removeWord(mDoa.getTblname(),  verses.get(1).getSound(),"2.mp3"));

        // For these tables row 0 is saved through setRepeatedArText and setRepeatedFaText and left
        // out of the list, so a full first page of 10 shows 9 rows.
        if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_joshankabir) || mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_tavassol)) {
            shared.setRepeatedArText(verses.get(0).getAr());
            shared.setRepeatedFaText(verses.get(0).getFa());
            for (int i = 1; i < verses.size(); i++) {
                mVerses.add(verses.get(i));
            }
            Log.e(TAG, "initialVersesRecycler(), Remove First Verse, size of versesList: " + mVerses.size());
        } else {
            for (int i = 0; i < verses.size(); i++) {
                mVerses.add(verses.get(i));
            }
            Log.e(TAG, "initialVersesRecycler(), size of versesList: " + mVerses.size());
        }

        // The adapter gets the full count_verses and table name, and this activity as its
        // OnClickVerses listener.
        adapter = new VersesAdapter(mVerses, this, mDoa.getCount_verses(), mDoa.getTblname(), this);
        versesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling, which the
        // scroll listener relies on.
        versesRecycler.setNestedScrollingEnabled(false);
        versesRecycler.setAdapter(adapter);

        versesProgress.setVisibility(View.GONE);
    }

    private void loadMoreVerse() {

        moreData.clear();

        // Offset moves forward before the query, so the second page starts at row 10.
        offset = offset + limit;
        db.openDatabase();
        moreData = db.getVersesByTblName(mDoa.getTblname(), limit, offset);
        db.closeDatabase();

        // A short page means the table is exhausted, so neither scrolling nor playback tries to
        // load again.
        if (moreData.size() < limit)
            loading = false;
        else
            loading = true;

        if (moreData.size() > 0)
            for (Verse model : moreData) {
                mVerses.add(model);
                // Each added row is announced at its new last position.
                adapter.notifyItemInserted(mVerses.size() - 1);
            }

        versesProgress.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {

        // Dispatches the seven click targets registered in initialViews.
        switch (v.getId()) {
            case R.id.lBack_verses_activity:
                onBackPressed();
                break;
            case R.id.lAd_verses_activity:
                showSplashAd(-1);
                break;
            case R.id.lClosePlayer:
                click_lClose();
                break;
            case R.id.imgPlayPausePlayer:
                click_imgPlayPause();
                break;
            case R.id.imgFab_play:
                click_imgFabPlay();
                break;
            case R.id.lNextPlayer:
                click_lNextPlayer();
                break;
            case R.id.lPrevPlayer:
                click_lPrevPlayer();
                break;

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // Offset 0 is fully expanded (title hidden); an absolute offset at or past the total
        // scroll range is fully collapsed (title shown). Comparing state first makes the title and
        // log change only on a transition, and appBarExpanded feeds setSelectedRow.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                appBarExpanded = true;
                txtTitle_verses.setVisibility(View.GONE);
                Log.e(TAG, "Expanded");
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                appBarExpanded = false;
                txtTitle_verses.setVisibility(View.VISIBLE);
                Log.e(TAG, "Collapsed");
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                Log.e(TAG, "Idle");
            }
            state = State.IDLE;
        }
    }

    @Override
    protected void onResume() {
        // The banner is shown into the adBanner view on every resume.
        setup_banner();
        super.onResume();
    }

    private void setup_banner() {
        PTAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.adBanner));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms refresh loop before the player is released.
        mHandler.removeCallbacks(mUpdateTimeTask);
        stopMedia();
        mediaPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback; pauseMedia also restores the play icon.
        pauseMedia();
    }

    @Override
    public void onBackPressed() {
        // An open player bar is closed (rewound, paused, row cleared) before the normal back
        // handling runs.
        if (lPlayer.getVisibility() == View.VISIBLE) {
            click_lClose();
        }
        super.onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Halts the refresh loop during a drag so it does not move the thumb under the finger.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Removed again so only one loop runs once updateProgressBar restarts it.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mediaPlayer.getDuration();
        // The bar's progress, out of the max of 100 set in playSoundFile, is turned by
        // Utils.progressToTimer into a position for seekTo.
        int currentPosition = Utils.progressToTimer(seekBar.getProgress(), totalDuration);
        // forward or backward to certain seconds
        mediaPlayer.seekTo(currentPosition);
        // update timer progress again
        updateProgressBar();
    }

    /**
     * Update timer on seekbar
     */
    public void updateProgressBar() {
        // Posts a single run; the runnable reposts itself, so the loop continues until its
        // callbacks are removed or it throws.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Periodically updates the seek bar with the playback progress
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            // Any exception is swallowed and also ends the loop, since the repost sits inside the
            // try.
            try {

                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();

                int progress = Utils.getProgressPercentage(currentDuration,
                        totalDuration);
                seekBarTimerPlay.setProgress(progress);
                // Running this again after 100 milliseconds
                mHandler.postDelayed(this, 100);
            } catch (Exception ex) {
            }
        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {

        try {
            // Example: with verses_count 9, finishing index 8 makes it 9, so playback stops
            // instead of moving on.
            currentIndex++;
            if (currentIndex < verses_count) {
                playSoundFile();
            } else {
                stopMedia();
                mediaPlayer.seekTo(0);
                imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
                adapter.setSelectedItem(currentIndex);

                // -1 on both marks playback as finished: playSoundFile restarts at 0, and
                // click_imgPlayPause starts fresh instead of resuming.
                currentIndex = -1;
                adapter.selectedPos = -1;
            }
        } catch (Exception ex) {
        }


    }

    private void playSoundFile() {

        // -1 is left by onCompletion after the last verse, so playback restarts from the first.
        if (currentIndex == -1)
            currentIndex = 0;

        // Files are numbered from 1 and indexes from 0: index 2 plays sounds/<doa_name>3.mp3 and
        // the counter reads 3/verses_count.
        int index = currentIndex + 1;
        String filName = "sounds/" + doa_name + index + ".mp3";

        try {
            txtCounterVersesPlayer.setText(String.valueOf(currentIndex + 1) + "/" + verses_count);
            imgPlayPausePlayer.setImageResource(R.drawable.pause);

            // When playback reaches the last loaded row and more pages exist, the next page is
            // read first so the list keeps pace with playback.
            if (currentIndex >= mVerses.size() - 1 && loading)
                loadMoreVerse();

            setSelectedRow(currentIndex);

            // Only works with files in the assets folder
            afd = this.getAssets().openFd(filName);
            // Set up the MediaPlayer
            mediaPlayer.reset();
            // The reset just above returns the player to idle so a new source can be set; the
            // descriptor is closed as soon as it has been handed over.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Prepare the MediaPlayer
            mediaPlayer.prepare();
            playMedia();
            // Each new clip restarts the seek bar at 0 with a max of 100 and starts the refresh
            // loop.
            seekBarTimerPlay.setProgress(0);
            seekBarTimerPlay.setMax(100);
            updateProgressBar();

        } catch (IllegalArgumentException e) {
            // A missing file or player error is only printed; the index, counter and highlight
            // stay as already set.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void click_lNextPlayer() {
        // The last valid index is verses_count - 1; at it, next wraps round to the first verse.
        if (currentIndex < (verses_count - 1)) {
            currentIndex++;
            playSoundFile();
        } else {
            // if next is not exist, play first
            // Seek before stop, as a stopped player can't seek.
            mediaPlayer.seekTo(0);
            stopMedia();
            adapter.deSelectedItem();
            adapter.selectedPos = -1;
            currentIndex = 0;
            playSoundFile();
        }
    }

    private void click_lPrevPlayer() {
        // At the first verse, previous replays it.
        if (currentIndex > 0) {
            currentIndex--;
            playSoundFile();
        } else {
            currentIndex = 0;
            playSoundFile();
        }
    }

    /**
     * Rewinds and pauses rather than stopping, then resets the index to 0, clears the highlight
     * and swaps the bar for the play button.
     */
    private void click_lClose() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
            imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
        }
        currentIndex = 0;
        adapter.deSelectedItem();
        manage_visibility_lPlayer(false);
    }

    private void click_imgPlayPause() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                pauseMedia();
                imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
            } else {

                // selectedPos -1 means nothing is selected, so the clip at currentIndex is loaded;
                // otherwise the paused clip resumes.
                if (adapter.selectedPos == -1)
                    playSoundFile();
                else {
                    playMedia();
                    imgPlayPausePlayer.setImageResource(R.drawable.pause);
                }

            }
        }
    }

    /**
     * Opens the player bar and plays currentIndex, which is 0 until something else sets it.
     */
    private void click_imgFabPlay() {
        manage_visibility_lPlayer(true);
        playSoundFile();
    }

    private void manage_visibility_lPlayer(boolean state) {
        if (state) {
            imgFab_play.setVisibility(View.GONE);
            lPlayer.setVisibility(View.VISIBLE);
        } else {
            imgFab_play.setVisibility(View.VISIBLE);
            lPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnClickVerse(int pos) {

        if (lPlayer.getVisibility() != View.VISIBLE) {
            // if lPlayer is invisible, set its visibility else, just play the sound
            manage_visibility_lPlayer(true);
        }

        // Any running clip is rewound and paused before switching.
        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
        }

        // pos indexes mVerses, which playSoundFile maps to file number pos + 1.
        currentIndex = pos;
        playSoundFile();

    }

    private void playMedia() {
        // start is skipped while already playing, so repeated calls do not disturb playback.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    private void stopMedia() {
        if (mediaPlayer == null)
            return;
        // Only a playing player is stopped; afterwards it needs a reset, which playSoundFile
        // always does before loading.
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
    }

    private void pauseMedia() {
        // The icon changes only if something was actually playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
        }
    }

    private void setSelectedRow(int position) {

        // Collapses the app bar first if it is expanded.
        if (appBarExpanded)
            mAppBarVerses.setExpanded(false);

        adapter.setSelectedItem(position);
        // getChildAt counts the recycler's child views, so the scroll is scheduled only when one
        // exists at that index; after 200 ms the scroll view is animated over 200 ms to that
        // child's y.
        if (versesRecycler.getChildAt(position) != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    float y = versesRecycler.getChildAt(position).getY();
                    ObjectAnimator anim = ObjectAnimator.ofInt(
                            versesNestedScroll, "scrollY", (int) y);
                    anim.setDuration(200);
                    anim.start();
                }
            }, 200);

        }

    }

    /**
     * Removes every occurrence of word and secound_word, but only when word occurs; otherwise the
     * input is returned as is. Example: "tbl_abc" with "tbl_" and ".mp3" gives "abc". replaceAll
     * reads both words as regular expressions.
     */
    public static String removeWord(String string, String word, String secound_word) {
        try {
            if (string.contains(word)) {
                string = string.replaceAll(word, "");
                string = string.replaceAll(secound_word, "");
            }
            return string;
        } catch (Exception ex) {
            // On failure the message is logged and the string is returned as far as it had been
            // changed.
            Log.e(TAG, ex.getMessage());
        }
        return string;
    }


}
