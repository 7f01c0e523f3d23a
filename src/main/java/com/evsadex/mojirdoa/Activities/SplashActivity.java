/*
 * Shows the splash layout fullscreen for two seconds, then opens HomeActivity and finishes itself.
 * Back presses do nothing while it is shown.
 */
package com.evsadex.mojirdoa.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evsadex.mojirdoa.PTAManager;
import com.evsadex.mojirdoa.R;

@SuppressLint("CustomSplashScreen")
public class SplashActivity  extends AppCompatActivity {
    /**
     * Created during field setup on the main thread, so it posts to the main looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pandora is initialized before the layout is shown.
        PTAManager.getInstance(this).initializePandora();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_layout);
        // After 2000 ms HomeActivity starts and finish removes the splash, so back from the home
        // screen does not return here.
        handler.postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen recreated on rotation posts its own timer.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash is showing
    }
}
