/*
 * Shows the intro screen, runs the AppInfoUtils setup, then finishes on the next main-loop turn
 * with RESULT_OK and no exit animation. A back press finishes with RESULT_CANCELED instead. The
 * launcher registered at construction maps a launched activity's OK or CANCELED result onto these
 * same two exits.
 */
package com.meldatro.apps.stamp.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.meldatro.apps.stamp.R;

import appinfo.AppInfoUtils;

import logging.AppLogger;

public final class IntroActivity extends AppCompatActivity {
    public final ActivityResultLauncher<Intent> resultLauncher;

    public IntroActivity() {
        // Registration happens during construction, which AndroidX requires to be before the
        // activity reaches STARTED.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleLaunchResult(this, result));
        this.resultLauncher = launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        AppInfoUtils.AppInfoHolder.setup(this);
        postMoveToMain();
    }

    public final void postMoveToMain() {
        // Even with a zero delay the call is queued, so finishing runs after onCreate and the
        // setup have returned.
        new Handler(Looper.getMainLooper()).postDelayed(() -> moveToMain(this), 0L);
    }

    public final void moveToMainActivity() {
        AppLogger.sink.log("moveMainActivity");
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    public final void finishCancelled() {
        setResult(RESULT_CANCELED, new Intent());
        // Calls the superclass handler directly, because this class's onBackPressed would call
        // finishCancelled again.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        AppLogger.sink.log("IntroActivity onBackPressed");
        finishCancelled();
    }

    /**
     * Result codes other than OK and CANCELED are ignored and the activity stays open.
     */
    public static final void handleLaunchResult(IntroActivity activity, ActivityResult result) {
        switch (result.getResultCode()) {
            case RESULT_OK:
                activity.moveToMainActivity();
                break;
            case RESULT_CANCELED:
                activity.finishCancelled();
                break;
        }
    }

    public static final void moveToMain(IntroActivity activity) {
        activity.moveToMainActivity();
    }
}
