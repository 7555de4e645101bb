/*
 * Serves as the startup screen. Before super.onCreate it applies the saved theme, then it
 * initialises AppInfoUtils, reads the launch extras and registers an asset image loader with
 * CGENativeLibrary. It then asks for photo storage permission through TedPermission. A grant
 * launches IntroActivity through resultLauncher, and that result decides the next step: RESULT_OK
 * opens MainActivity, forwarding any notification data read in onCreate, and RESULT_CANCELED
 * finishes. Each denial asks again, so only a grant moves the flow on.
 */
package com.meldatro.apps.stamp.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.data.NotificationData;
import com.meldatro.apps.stamp.ui.intro.IntroActivity;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import org.wysaid.nativePort.CGENativeLibrary;

import appinfo.AppInfoUtils;
import common.utils.AppUtils;
import util.ThemeUtils;

import logging.AppLogger;

/**
 * 애플리케이션 시작 시 초기화 및 스플래시 화면 표시를 담당하는 Activity 입니다.
 * <p>
 * 필요한 권한을 요청하고, 권한이 허용되면 메인 화면으로 전환합니다.
 * 권한이 거부되면 다시 요청합니다.
 */
public final class SplashActivity extends AppCompatActivity implements PermissionListener {

    /**
     * Lets the native filter library ask the app for images by name; it is registered in onCreate
     * with a null argument.
     */
    public CGENativeLibrary.LoadImageCallback imageLoadCallback;

    /**
     * Created in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    public Intent launchIntent;

    /**
     * Set only from a launch Intent's "notification" extra; stays null otherwise, which
     * navigateToMain checks.
     */
    public NotificationData notificationData;

    {
        // Runs as an instance initializer, before the constructor body, so the callback exists
        // before onCreate registers it.
        imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {

            @Override
            public Bitmap loadImage(String name, Object arg) {
                AppLogger.INSTANCE.info("Loading file: " + name);
                AssetManager am = getAssets();
                InputStream is;
                try {
                    Objects.requireNonNull(name);
                    is = am.open(name);
                } catch (IOException e) {
                    // A missing asset is logged and null goes back to the native side instead of a
                    // bitmap.
                    AppLogger.INSTANCE.error("Can not open file " + name);
                    return null;
                }

                // decodeStream returns null if the data cannot be decoded; the stream is closed
                // either way, and a close error is ignored since decoding is done.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                try { is.close(); } catch (IOException ignored) { }
                return bitmap;
            }

            @Override
            public void loadImageOK(Bitmap bmp, Object arg) {
                AppLogger.INSTANCE.info("Loading bitmap over, you can choose to recycle or cache");
                // Recycling frees the pixels once the library reports it is finished, so a Bitmap
                // returned by loadImage must not be kept elsewhere.
                if (bmp != null) {
                    bmp.recycle();
                }
            }
        };
    }

    public SplashActivity() {
        resultLauncher = registerForActivityResult(new StartActivityForResult(), result -> handleActivityResult(SplashActivity.this, result));
    }

    private static void handleActivityResult(SplashActivity splashActivity, ActivityResult result) {
        // Any result code other than OK or CANCELED is ignored and leaves the splash screen open.
        switch (result.getResultCode()) {
            case RESULT_OK:
                splashActivity.navigateToMain();
                break;
            case RESULT_CANCELED:
                splashActivity.finish();
                break;
        }
    }

    /**
     * 메인 화면으로 전환
     */
    private void navigateToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);

        if (notificationData != null) {
            // The cast picks the Parcelable overload of putExtra.
            intent.putExtra("notification", (Parcelable) notificationData);

            // CLEAR_TOP is set only for notification launches; it removes screens above an
            // existing MainActivity in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);

        // Zero animations are set both after starting MainActivity and after finishing, so neither
        // step shows a transition.
        overridePendingTransition(0, 0);

        finish();

        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate 전에 DecorView 를 미리 생성
        getWindow().getDecorView();
        // The theme chosen in the settings, applied once at the app's start, before any screen is created.
        ThemeUtils.INSTANCE.applyTheme(AppUtils.Companion.getStringPref(this, "THEME_PREF", "default"));

        super.onCreate(savedInstanceState);

        final AppInfoUtils core = AppInfoUtils.INSTANCE;
        // Initialised with this activity before the permission flow starts any other screen from
        // here.
        core.init(SplashActivity.this);

        launchIntent = getIntent();

        //intent 가 존재 할때
        if (launchIntent != null && launchIntent.getExtras() != null) {

            // A true "exit" extra finishes at once and returns, skipping the image callback and
            // the permission request. A false value or a missing key continues normally.
            if (launchIntent.getExtras().containsKey("exit")) {
                boolean isExit = launchIntent.getBooleanExtra("exit", false);

                if (isExit) {
                    finish();
                    return;
                }
            }

            // Returns null when the extra is absent.
            notificationData = launchIntent.getParcelableExtra("notification");
        }

        CGENativeLibrary.setLoadImageCallback(imageLoadCallback, null);

        requestPermissions();

    }

    /**
     * 권한 요청
     * 권한 허용시 메인 화면으로 전환
     */
    public final void requestPermissions() {
        String[] types = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // From Android 13 (TIRAMISU) the legacy storage pair is replaced by READ_MEDIA_IMAGES
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            types = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
            };
        }

        // This activity is the listener. check() reports back asynchronously through
        // onPermissionGranted or onPermissionDenied, with app_name_long as the denial dialog
        // title.
        TedPermission.create().setPermissionListener(SplashActivity.this).setDeniedTitle(R.string.app_name_long).setPermissions(types).check();
    }

    /**
     * 권한 허용시
     */
    @Override
    public void onPermissionGranted() {
        resultLauncher.launch(new Intent(SplashActivity.this, IntroActivity.class));
    }

    /**
     * 권한 거부시 재 시도
     *
     * @param deniedPermissions deniedPermissions
     */
    @Override
    public void onPermissionDenied(@NonNull final List<String> deniedPermissions) {
        // Every denial starts a fresh request; only onPermissionGranted moves on.
        requestPermissions();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
