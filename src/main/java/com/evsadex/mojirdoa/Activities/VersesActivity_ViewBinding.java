/*
 * Fills each bound view field of VersesActivity by looking up its id under a root view, and clears
 * them all again on unbind. ButterKnife.bind(this) in initialViews reaches this class through the
 * one-argument constructor, which uses the window's decor view as that root.
 */
package com.evsadex.mojirdoa.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.evsadex.mojirdoa.R;

public class VersesActivity_ViewBinding implements Unbinder {
    private VersesActivity target;

    public VersesActivity_ViewBinding(VersesActivity target) {
        // The whole window content is searched, which is why setContentView must run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public VersesActivity_ViewBinding(VersesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, naming the field in the
        // message, so a layout lacking any of these sixteen ids fails at bind time.
        target.txtTitle_verses = Utils.findRequiredViewAsType(source, R.id.txtTitle_verses_toolbar, "field 'txtTitle_verses'", TextView.class);
        target.txtCounterVersesPlayer = Utils.findRequiredViewAsType(source, R.id.txtCounterVersesPlayer, "field 'txtCounterVersesPlayer'", TextView.class);
        target.mAppBarVerses = Utils.findRequiredViewAsType(source, R.id.appBar_verses_activity, "field 'mAppBarVerses'", AppBarLayout.class);
        target.imgDark_ico = Utils.findRequiredViewAsType(source, R.id.imgDark_ico_verses_activity, "field 'imgDark_ico'", ImageView.class);
        target.imgFab_play = Utils.findRequiredViewAsType(source, R.id.imgFab_play, "field 'imgFab_play'", ImageView.class);
        target.imgPlayPausePlayer = Utils.findRequiredViewAsType(source, R.id.imgPlayPausePlayer, "field 'imgPlayPausePlayer'", ImageView.class);
        target.versesNestedScroll = Utils.findRequiredViewAsType(source, R.id.versesNestedScroll, "field 'versesNestedScroll'", NestedScrollView.class);
        target.versesRecycler = Utils.findRequiredViewAsType(source, R.id.versesRecycler, "field 'versesRecycler'", RecyclerView.class);
        target.versesProgress = Utils.findRequiredViewAsType(source, R.id.versesProgress, "field 'versesProgress'", ProgressBar.class);
        target.seekBarTimerPlay = Utils.findRequiredViewAsType(source, R.id.seekBarTimerPlay, "field 'seekBarTimerPlay'", SeekBar.class);
        target.lBackVerses = Utils.findRequiredViewAsType(source, R.id.lBack_verses_activity, "field 'lBackVerses'", LinearLayout.class);
        target.lAdVerses = Utils.findRequiredViewAsType(source, R.id.lAd_verses_activity, "field 'lAdVerses'", LinearLayout.class);
        target.lPlayer = Utils.findRequiredViewAsType(source, R.id.lPlayer, "field 'lPlayer'", LinearLayout.class);
        target.lNextPlayer = Utils.findRequiredViewAsType(source, R.id.lNextPlayer, "field 'lNextPlayer'", LinearLayout.class);
        target.lClosePlayer = Utils.findRequiredViewAsType(source, R.id.lClosePlayer, "field 'lClosePlayer'", LinearLayout.class);
        target.lPrevPlayer = Utils.findRequiredViewAsType(source, R.id.lPrevPlayer, "field 'lPrevPlayer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VersesActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the check above catches any later call.
        this.target = null;

        // After this the activity's view fields are null and must not be used.
        target.txtTitle_verses = null;
        target.txtCounterVersesPlayer = null;
        target.mAppBarVerses = null;
        target.imgDark_ico = null;
        target.imgFab_play = null;
        target.imgPlayPausePlayer = null;
        target.versesNestedScroll = null;
        target.versesRecycler = null;
        target.versesProgress = null;
        target.seekBarTimerPlay = null;
        target.lBackVerses = null;
        target.lAdVerses = null;
        target.lPlayer = null;
        target.lNextPlayer = null;
        target.lClosePlayer = null;
        target.lPrevPlayer = null;
    }
}
