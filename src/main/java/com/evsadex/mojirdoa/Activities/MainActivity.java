/*
 * Base activity for the home and settings screens. onCreate applies the stored keep-screen-on
 * choice, and showSplashAd with its onShowInterstitialAd hook lets each subclass act on a key
 * after an interstitial request.
 */
package com.evsadex.mojirdoa.Activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evsadex.mojirdoa.Others.SharedManager;
import com.evsadex.mojirdoa.PTAManager;
import com.evsadex.mojirdoa.R;

public class MainActivity extends AppCompatActivity {

    private static String TAG = MainActivity.class.getSimpleName();
    public State state;
    private static boolean flag=true;
    private SharedManager sharedManager;
    private String ad_type="";



    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call setContentView again after super.onCreate, which replaces this layout.
        setContentView(R.layout.main_layout);
        sharedManager = new SharedManager(this);
        // The stored preference is applied once per screen creation. Later changes need another
        // setScreenOn call, as SettingActivity makes.
        setScreenOn(sharedManager.getStateScreenOn());
        ad_type = getResources().getString(R.string.ad_type);
    }

    /**
     * Keeps the screen on or lets it turn off.
     * @param stateScreenOn true = on
     *                      false = off
     */
    public void setScreenOn(boolean stateScreenOn){
        if(stateScreenOn){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }



    public void showSplashAd(int key){
        PTAManager.getInstance(this).showPTAManagerInterstitialAd();
        // The key is passed on unchanged, and the ad call has returned before the hook runs. What
        // a key means is left to the subclass override.
        onShowInterstitialAd(key);
    }

    public void onShowInterstitialAd(int key){};


}
