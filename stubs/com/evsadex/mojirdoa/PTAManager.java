package com.evsadex.mojirdoa;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the app's side of its ad service, which is not rebuilt here. It keeps the calls
 * that the screens make and shows no ad.
 */
public class PTAManager {

    private static PTAManager mInstance;

    public static PTAManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PTAManager();
        }
        return mInstance;
    }

    public void initializePandora() {
    }

    public void initializePTAAds() {
    }

    public void showPTAManagerBannerAd(ViewGroup container) {
    }

    public void showPTAManagerInterstitialAd() {
    }

    public void showPandoraEndSplash() {
    }
}
