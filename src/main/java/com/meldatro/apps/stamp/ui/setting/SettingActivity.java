/*
 * Runs the settings screen on top of DataBindingActivity, with the activity_setting layout and
 * SettingViewModel. Language and theme each open a single-choice MaterialDialog. In each, a label
 * array (language_items or theme_items) is paired by position with a value array (language_values
 * or theme_values), and an ArrayAdapter maps the picked index back to its stored value. A new
 * language is saved through AppInfoUtils and the screen closes with result code 5. A new theme is
 * written to the THEME_PREF preference, handed to the view model and applied at once while the
 * screen stays open. The remaining handlers pass control to other apps through intents or to
 * WebViewActivity, and both back and the toolbar's up arrow finish the activity.
 */
package com.meldatro.apps.stamp.ui.setting;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import setting.SettingViewModel;

import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import kotlin.Unit;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.activity.OnBackPressedCallback;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.ui.webview.WebViewActivity;

import common.utils.AppUtils;

import kotlin.jvm.internal.Reflection;

import app.databinding.ActivitySettingBinding;

import appinfo.AppInfoUtils;
import util.ThemeUtils;

import app.base.DataBindingActivity;

import logging.AppLogger;

/**
 * 사용자 설정을 관리하는 화면.
 *
 * <p>Settings 화면은 언어 및 테마 전환을 제공하며,
 * 블로그 링크, 피드백 전송, 구글 플레이 평가 및 공유 기능과 같이 앱의 외부 활동과도 연관된 기능을 수행합니다.
 *
 * <p>이 클래스는 {@link DataBindingActivity}를 기반으로 하며, 테마 설정을 위해서 {@link SettingViewModel}과 연동합니다.</p>
 *
 * <p>주요 기능:</p>
 * <ul>
 * <li>언어 변경 및 적용</li>
 * <li>테마 변경 및 적용</li>
 * <li>피드백 메일 작성 및 전송</li>
 * <li>블로그 웹 바로가기</li>
 * <li>구글 플레이에서 앱 별점 남기기</li>
 * <li>친구에게 앱 추천(공유)</li>
 * <li>개인정보처리방침 보기</li>
 * <li>백 버튼 처리</li>
 * </ul>
 */
public final class SettingActivity extends DataBindingActivity {

    // ----------------------------------------------------------------------
    // 필드 및 프로퍼티(Fields & Properties)
    // ----------------------------------------------------------------------
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        // Created enabled (true), so once added to the dispatcher it takes every back press.
        // onOptionsItemSelected also calls it directly, so the up arrow closes the screen the same
        // way.
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    // ----------------------------------------------------------------------
    // AppCompatActivity/Activity 라이프사이클 관리(Lifecycle)
    // ----------------------------------------------------------------------

    /**
     * 사용할 레이아웃 및 뷰모델을 등록합니다
     */
    public SettingActivity() {
        // The base class receives the layout to bind and the view model type as a Kotlin class
        // object, which Reflection.getOrCreateKotlinClass builds from the Java class.
        super(R.layout.activity_setting, Reflection.getOrCreateKotlinClass(SettingViewModel.class));
    }

    @Override
    public void onBeforeCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onAfterBinding(@Nullable Bundle savedInstanceState) {
        // Passing this activity as lifecycle owner ties the callback to the activity's lifecycle,
        // so the dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        initListeners();
        initData();
        initObservers();
        // Runs after binding because setupActionBar reads the toolbar from getBinding().
        setupToolbar();
    }

    // ----------------------------------------------------------------------
    // UI 초기화(Setup & Initialization)
    // ----------------------------------------------------------------------

    private void initListeners() {

    }

    private void initData() {

    }

    private void setupToolbar() {
        setupActionBar();
    }

    private void initObservers() {
    }

    // ----------------------------------------------------------------------
    // 클릭 이벤트 처리(Click Event Handling)
    // ----------------------------------------------------------------------

    /**
     * 언어변경 클릭
     *
     * @param view view
     */
    public final void onClickLanguage(@NonNull View view) {
        // The adapter serves only as an index lookup over language_values: getPosition finds the
        // stored language and getItem maps the picked index back. language_values must therefore
        // follow the same order as language_items.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.language_values, android.R.layout.simple_spinner_item);

        // If the stored language is not in language_values, getPosition returns -1. No item then
        // starts checked, and any pick counts as a change.
        int checked = adapter.getPosition(AppInfoUtils.INSTANCE.getLanguage());

        MaterialDialog dialog = new MaterialDialog(SettingActivity.this, ModalDialog.INSTANCE);
        dialog.title(R.string.setting_language, null);
        // After the array resource come no explicit item list, no disabled indices, the stored
        // index as the initial pick, true to wait for OK, and -1 for both colours, which are the
        // library's default values.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.language_items, null, null, checked, true, -1, -1, (dialogInterface, index, text) -> {
            AppLogger.INSTANCE.log("index : %d, text : %s", index, text);

            // Re-picking the entry that was already checked does nothing. For example, if the
            // stored value sits at position 1, picking 1 just closes the dialog, while picking 0
            // saves language_values[0].
            if (checked != index) {
                String language = String.valueOf(adapter.getItem(index));
                AppInfoUtils.INSTANCE.setLanguage(language);

                AppLogger.INSTANCE.log("language : " + AppInfoUtils.INSTANCE.getLanguage());

                // Result code 5 with an empty Intent is the only thing handed back to the
                // launching screen.
                setResult(5, new Intent());
                finish();

                // Called after finish with zero animations so the screen closes without a
                // transition.
                overridePendingTransition(0, 0);
            }

            return Unit.INSTANCE;
        });
        // A pick is applied when OK is pressed (waitForPositiveButton), not as soon as it is made.
        dialog.positiveButton(android.R.string.ok, null, dialog1 -> Unit.INSTANCE);
        // Cancel has no callback; it dismisses the dialog without running the selection lambda, so
        // nothing is saved.
        dialog.negativeButton(android.R.string.cancel, null, null);

        dialog.show();
    }

    /**
     * 테마 변경 클릭
     *
     * @param view view
     */
    public final void onClickTheme(@NonNull View view) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.theme_values, android.R.layout.simple_spinner_item);

        // The theme lives under the THEME_PREF key with "default" as fallback, the same key and
        // fallback SplashActivity reads at launch. A value missing from theme_values gives -1
        // here.
        int checked = adapter.getPosition(AppUtils.Companion.getStringPref(this, "THEME_PREF", "default"));

        MaterialDialog dialog = new MaterialDialog(SettingActivity.this, ModalDialog.INSTANCE);
        dialog.title(R.string.setting_theme, null);
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.theme_items, null, null, checked, true, -1, -1, (dialogInterface, index, text) -> {
            AppLogger.INSTANCE.log("index : %d, text : %s", index, text);

            if (checked != index) {
                String theme = String.valueOf(adapter.getItem(index));
                // Saving under the same key makes the choice survive a restart, because
                // SplashActivity applies it again at startup.
                AppUtils.Companion.setStringPref(dialog.getContext(), "THEME_PREF", theme);
                AppLogger.INSTANCE.log("theme : " + theme);

                ((SettingViewModel) getViewModel()).setTheme(theme);
                // The theme is applied immediately, so the change shows without leaving this
                // screen, unlike a language change.
                ThemeUtils.INSTANCE.applyTheme(theme);
            }

            return Unit.INSTANCE;
        });
        // As with the language dialog, this button's own lambda only returns Unit; the work
        // happens in the list callback above.
        dialog.positiveButton(android.R.string.ok, null, dialog1 -> Unit.INSTANCE);
        dialog.negativeButton(android.R.string.cancel, null, null);

        dialog.show();
    }

    /**
     * 피드백 전송 클릭
     *
     * @param view view
     */
    public final void onClickSendEmail(@NonNull View view) {
        String[] addresses = {"support@mail.example"};

        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes a String array of recipients. The subject is the app's name.
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The MIME type decides which apps the chooser offers.
        intent.setType("text/csv");
        // createChooser shows the picker every time, titled with setting_feedback.
        startActivity(Intent.createChooser(intent, getString(R.string.setting_feedback)));
    }

    /**
     * 블로그 웹 페이지 클릭
     *
     * @param view view
     */
    public final void onClickBlog(@NonNull View view) {
        Uri url = Uri.parse("https://blog.example/");
        // ACTION_VIEW on a web Uri lets the system pick an app that opens web links.
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        startActivity(intent);
    }

    /**
     * 구글 플레이 별점 클릭
     *
     * @param view view
     */
    public final void onClickRating(@NonNull View view) {
        // openMarket gets false here and true from onClickMoreApps; that flag is the only
        // difference between the two handlers.
        AppUtils.Companion.openMarket(this, false);
    }

    /**
     * 친구에게 추천
     *
     * @param view view
     */
    public final void onClickShare(@NonNull View view) {
        // The shared text is the app name, a newline, then the store details URL ending in
        // getPackageName(), the installed application id.
        StringBuffer appLinkURL = new StringBuffer(getString(R.string.app_name)).append("\n").append("https://play.google.com/store/apps/details?id=")
                .append(getPackageName());

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_TEXT, appLinkURL.toString());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.setting_invite)));
    }

    public final void onClickMoreApps(@NonNull View view) {
        boolean publisherSearch = true;
        AppUtils.Companion.openMarket(this, publisherSearch);
    }

    public final void onClickPrivacyPolicy(@NonNull View view) {
        Uri url = Uri.parse("https://docs.example/privacy-policy");
        // The app shows this page itself, under the entry's label.
        Intent intent = new Intent(this, WebViewActivity.class).putExtra("title", getString(R.string.setting_privacy)).putExtra("url", url.toString());
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in setupActionBar; returning true marks the
        // item as consumed.
        if (item.getItemId() == android.R.id.home) {
            backPressCallback.handleOnBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // ----------------------------------------------------------------------
    // Private Utility 함수(Private Utility Methods)
    // ----------------------------------------------------------------------

    private void setupActionBar() {
        // The cast is needed because getBinding() returns the base binding type; the layout's
        // toolbar becomes the support action bar.
        setSupportActionBar(((ActivitySettingBinding) getBinding()).toolbar);

        var supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Hides the default title text on the toolbar.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        var actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
