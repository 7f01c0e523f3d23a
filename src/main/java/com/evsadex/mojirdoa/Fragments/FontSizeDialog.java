/*
 * Shows three size buttons that share one click handler; a tap sends the tapped button's own label
 * to the settings screen and then closes the dialog, so the button texts in the layout are the
 * values the settings screen receives.
 */
package com.evsadex.mojirdoa.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evsadex.mojirdoa.Activities.SettingActivity;
import com.evsadex.mojirdoa.R;

/**
 * Offers the small, medium and large font sizes; a choice is handed to the settings screen by its
 * name.
 */
public class FontSizeDialog extends Dialog implements View.OnClickListener {

    public FontSizeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.font_size_dialog_layout);

        findViewById(R.id.btnSmall_font_size).setOnClickListener(this);
        findViewById(R.id.btnMedium_font_size).setOnClickListener(this);
        findViewById(R.id.btnLarge_font_size).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes every view registered as a listener here is a TextView, which holds for
        // the three size buttons.
        SettingActivity.settingActivity.applyChangeFontSize(((TextView) v).getText().toString());
        dismiss();
    }
}
