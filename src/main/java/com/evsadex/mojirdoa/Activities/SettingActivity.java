/*
 * Settings screen for font size, font type and keep-screen-on, each stored through SharedManager.
 * initialValues copies the stored values into the labels and the switch, and eventClicks then
 * attaches the listeners. The font dialogs report a choice through applyChangeFontSize or
 * applyChangeFontType, and each writes the preference first, then refreshes its label from what
 * SharedManager returns. The static settingActivity field exposes the live screen while it exists.
 * The keep-screen-on state can change from the switch itself or from two row clicks.
 */
package com.evsadex.mojirdoa.Activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsadex.mojirdoa.Fragments.FontSizeDialog;
import com.evsadex.mojirdoa.Fragments.FontTypeDialog;
import com.evsadex.mojirdoa.Others.SharedManager;
import com.evsadex.mojirdoa.PTAManager;
import com.evsadex.mojirdoa.R;

public class SettingActivity extends MainActivity implements View.OnClickListener {

    public static SettingActivity settingActivity;
    private static String TAG = SettingActivity.class.getSimpleName();
    private static String ad_type = "";
    public static boolean flag_banner = true;


    @BindView(R.id.lBack_settings_activity)
    LinearLayout lBack;

    @BindView(R.id.lAd_settings_activity)
    LinearLayout lAd;

    @BindView(R.id.lFont_size)
    LinearLayout lFont_size;
    @BindView(R.id.lFont_type)
    LinearLayout lFont_type;
    @BindView(R.id.lKeep_screen_on)
    LinearLayout lKeep_screen_on;
    @BindView(R.id.lIco_keep_screen_on)
    LinearLayout lIco_keep_screen_on;

    @BindView(R.id.txt_selected_font_size)
    TextView txt_selected_font_size;
    @BindView(R.id.txtSelected_font_type)
    TextView txtSelected_font_type;

    @BindView(R.id.switch_keep_on_screen)
    Switch switch_keep_on_screen;

    private SharedManager sharedManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces main_layout, which MainActivity.onCreate set before the stored screen-on
        // flag was applied.
        setContentView(R.layout.setting_layout);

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

        // The order matters: the switch gets its initial checked state before its listener exists,
        // so loading the screen does not write the preference back.
        initialValues();
        eventClicks();
    }

    private void initialValues() {
        ButterKnife.bind(this);
        // Static field holds the open instance for the dialogs; onDestroy clears it.
        settingActivity = this;
        sharedManager = new SharedManager(this);
        ad_type = getResources().getString(R.string.ad_type);

        txt_selected_font_size.setTextSize(sharedManager.getFontSizeValue());
        txt_selected_font_size.setText(sharedManager.getFontSize());
        // The typeface file is read from the assets folder under fonts/ plus the stored file name,
        // and the label shows the stored display name.
        txtSelected_font_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + sharedManager.getFontType()));
        txtSelected_font_type.setText(sharedManager.getFontName());

        if (sharedManager.getStateScreenOn()) {
            switch_keep_on_screen.setChecked(true);
        } else {
            switch_keep_on_screen.setChecked(false);
        }
    }


    private void eventClicks() {
        lBack.setOnClickListener(this);
        lAd.setOnClickListener(this);
        lFont_size.setOnClickListener(this);
        lFont_type.setOnClickListener(this);
        lKeep_screen_on.setOnClickListener(this);
        lIco_keep_screen_on.setOnClickListener(this);

        // This only stores the choice. The window flag is changed by eventClickScreenOn, or by
        // MainActivity.onCreate on the next screen that is created.
        switch_keep_on_screen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedManager.setStateScreenOn(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lBack_settings_activity:
                onBackPressed();
                break;
            case R.id.lAd_settings_activity:
                // This class has no override of onShowInterstitialAd, so -1 reaches the empty base
                // hook and only the ad request runs.
                showSplashAd(-1);

                break;
            case R.id.lFont_size:
                showFontSizeDialog();
                break;
            case R.id.lFont_type:
                showFontTypeDialog();
                break;
            // The row and its icon share one toggle.
            case R.id.lKeep_screen_on:
            case R.id.lIco_keep_screen_on:
                eventClickScreenOn();
                break;
        }
    }


    @Override
    protected void onResume() {
        setup_banner();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep a destroyed activity reachable.
        settingActivity = null;
    }

    private void setup_banner() {
        PTAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.adBanner));

    }


    private void showFontSizeDialog() {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(this);
        fontSizeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fontSizeDialog.show();
    }

    private void showFontTypeDialog() {
        FontTypeDialog fontTypeDialog = new FontTypeDialog(this);
        fontTypeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fontTypeDialog.show();
    }


    /**
     * The label is refreshed from SharedManager, not from the parameter, so it shows the stored
     * text together with the size value stored for it.
     */
    public void applyChangeFontSize(String fontSize) {
        Log.e(TAG, "fontSize: " + fontSize);
        sharedManager.setFontSize(fontSize);
        txt_selected_font_size.setText(sharedManager.getFontSize());
        txt_selected_font_size.setTextSize(sharedManager.getFontSizeValue());
    }

    public void applyChangeFontType(String fontType, String fontName) {
        Log.e(TAG, "fontSize: " + fontType);
        sharedManager.setFontType(fontType, fontName);
        txtSelected_font_type.setText(sharedManager.getFontName());
        // If the font asset cannot be loaded, the label keeps its old typeface but already shows
        // the new name, and the preference is already saved.
        try {
            txtSelected_font_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + sharedManager.getFontType()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + " ***");
        }


    }


    /**
     * Example: with the stored value true, it stores false and unchecks the switch. The switch
     * listener then stores false again, and setScreenOn(false) clears FLAG_KEEP_SCREEN_ON on this
     * window.
     */
    private void eventClickScreenOn() {
        if (sharedManager.getStateScreenOn()) {
            sharedManager.setStateScreenOn(false);
            switch_keep_on_screen.setChecked(false);
        } else {
            sharedManager.setStateScreenOn(true);
            switch_keep_on_screen.setChecked(true);
        }
        setScreenOn(sharedManager.getStateScreenOn());
    }


}
