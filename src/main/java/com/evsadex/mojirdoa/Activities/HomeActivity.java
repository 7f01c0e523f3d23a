/*
 * Builds the home screen on top of MainActivity. onCreate replaces the base layout, starts the
 * ads, makes the status bar see-through, then binds views and reads the first doa from the
 * database. The ad strip and the start button call the inherited showSplashAd, which calls back
 * into onShowInterstitialAd here, and that override opens the verses screen with the stored doa.
 * Back presses go through an exit dialog, and cancelling that dialog opens a five-second window in
 * which the next back press exits at once.
 */
package com.evsadex.mojirdoa.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsadex.mojirdoa.Catch.DatabaseAdapter;
import com.evsadex.mojirdoa.Entities.Doa;
import com.evsadex.mojirdoa.Fragments.ExitDialog;
import com.evsadex.mojirdoa.Others.AppConfig;
import com.evsadex.mojirdoa.Others.Utils;
import com.evsadex.mojirdoa.PTAManager;
import com.evsadex.mojirdoa.R;

/**
 * Home screen. Settings, rate and privacy act directly; the other clicks go through the
 * interstitial request in MainActivity, and only AppConfig.key_splash_home leads on to the verses
 * screen.
 */
public class HomeActivity extends MainActivity implements View.OnClickListener {

    public static boolean flag_banner = true;

    @BindView(R.id.lAdHomeActivity)
    LinearLayout mLAdHome;

    @BindView(R.id.img_start)
    ImageView img_start;

    @BindView(R.id.imgIcoSettings)
    ImageView imgIcoSettings;

    @BindView(R.id.imgIconRate)
    ImageView imgIconRate;
    @BindView(R.id.imgIconPrivacy)
    ImageView imgIconPrivacy;

    private DatabaseAdapter db;

    private static String ad_type = "";
    private Doa doa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        // Ads are initialized before any view is bound, so the banner in onResume finds them
        // already set up.
        PTAManager.getInstance(this).initializePTAAds();

        // On Lollipop and later, the status bar gets a colour and the layout flags let content
        // draw under it. KitKat only gets the translucent flag, and older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent_70));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        // This must follow setContentView(R.layout.home_layout), because ButterKnife.bind looks up
        // the bound views in the layout that is current at that moment.
        initialValue();
    }

    private void initialValue() {
        ButterKnife.bind(this);
        db = DatabaseAdapter.getInstance(this);
        ad_type = getResources().getString(R.string.ad_type);

        mLAdHome.setOnClickListener(this);
        img_start.setOnClickListener(this);
        imgIcoSettings.setOnClickListener(this);
        imgIconRate.setOnClickListener(this);
        imgIconPrivacy.setOnClickListener(this);

        //Get first doa
        db.openDatabase();
        // Only element 0 is kept, and the database stays open just for this one read. An empty
        // list makes get(0) throw, so at least one doa row must exist.
        doa = db.getDoasList().get(0);
        db.closeDatabase();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lAdHomeActivity:
                // -1 shows the ad with no follow-up; key_splash_home opens the verses in
                // onShowInterstitialAd.
                showSplashAd(-1);
                break;
            case R.id.img_start:
                showSplashAd(AppConfig.key_splash_home);
                break;

            case R.id.imgIcoSettings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.imgIconRate:
                Utils.openAppRating(this);
                break;
            case R.id.imgIconPrivacy:
                Utils.privacyPolicy(this);
                break;

        }
    }


    /**
     * showSplashAd calls this directly after showPTAManagerInterstitialAd returns, so the verses
     * screen is started in the same click. The super call is the empty base hook.
     */
    @Override
    public void onShowInterstitialAd(int key) {
        super.onShowInterstitialAd(key);
        if (key == AppConfig.key_splash_home) {
            startVersesActivity();
        }
    }

    private void startVersesActivity() {
        Intent intent = new Intent(this, VersesActivity.class);
        // The doa loaded in initialValue travels under the AppConfig.flag_doa key, so it is the
        // same first doa for every launch.
        intent.putExtra(AppConfig.flag_doa, doa);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        // The banner is set up again on every resume, including the return from SettingActivity.
        setup_banner();
        super.onResume();

    }


    private void setup_banner() {
        PTAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.adBanner));
    }

    /**
     * Set only by the dialog's cancel listener and reset by its timer, so it is true for at most
     * five seconds after a cancel.
     */
    private boolean isExitEnable = false;

    @Override
    public void onBackPressed() {
        if (isExitEnable) {
            exit();
        } else {
            showExitDialog();
        }
    }


    private void showExitDialog() {
        // exit is passed as the confirm action, so confirming in the dialog ends the screen the
        // same way as a fast second back press.
        ExitDialog alertDialog = new ExitDialog(this, this::exit);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: the dialog is cancelled at t=0 s. A back press at t=3 s exits directly, while
        // one at t=6 s finds the flag reset and shows the dialog again. The Handler is created on
        // the main thread, so the reset runs there.
        alertDialog.setOnCancelListener(dialogInterface -> {
            isExitEnable = true;
            new Handler().postDelayed(() -> isExitEnable = false, 5 * 1000);
        });
        alertDialog.show();
    }

    /**
     * Calling super.onBackPressed skips this class's override, so the dialog is not shown again
     * and the default back handling finishes the activity before the end splash is requested.
     */
    private void exit() {
        super.onBackPressed();
        PTAManager.getInstance(this).showPandoraEndSplash();
    }


}
