package com.evsadex.mojirdoa.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evsadex.mojirdoa.Activities.SettingActivity;
import com.evsadex.mojirdoa.R;

/**
 * Offers the fonts under assets/fonts, each shown by its name in its own face. The files and
 * their names are the string arrays font_files and font_names, in the same order.
 */
public class FontTypeDialog extends Dialog {

    public FontTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.font_type_dialog_layout);

        LinearLayout lFonts = findViewById(R.id.lFonts_dialog);
        String[] files = getContext().getResources().getStringArray(R.array.font_files);
        String[] names = getContext().getResources().getStringArray(R.array.font_names);
        for (int i = 0; i < files.length; i++) {
            String file = files[i], name = names[i];
            Button button = new Button(getContext());
            button.setText(name);
            button.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + file));
            button.setOnClickListener(v -> {
                SettingActivity.settingActivity.applyChangeFontType(file, name);
                dismiss();
            });
            lFonts.addView(button);
        }
    }
}
