package com.evsadex.mojirdoa.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.evsadex.mojirdoa.Interfaces.ExitApp;
import com.evsadex.mojirdoa.R;

/**
 * Asks before leaving the app. Exit dismisses the dialog and calls back; cancel cancels it, so the
 * caller's cancel listener runs.
 */
public class ExitDialog extends Dialog {

    private ExitApp mExitApp;

    public ExitDialog(Context context, ExitApp exitApp) {
        super(context);
        mExitApp = exitApp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_dialog_layout);

        findViewById(R.id.btnExit_dialog).setOnClickListener(v -> {
            dismiss();
            mExitApp.exitApp();
        });
        findViewById(R.id.btnCancel_dialog).setOnClickListener(v -> cancel());
    }
}
