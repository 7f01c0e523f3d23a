package com.evsadex.mojirdoa.Others;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evsadex.mojirdoa.R;

public class Utils {

    /**
     * Opens the app's own page in the store.
     */
    public static void openAppRating(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * Opens the privacy policy page named by R.string.privacy_policy_url.
     */
    public static void privacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    /**
     * Turns a seek bar progress of 0 to 100 into a position in milliseconds.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }

    /**
     * The share of total that current has played, from 0 to 100.
     */
    public static int getProgressPercentage(long current, long total) {
        return (int) (current * 100 / total);
    }
}
