/*
 * Drives the settings screen end to end under Robolectric. Each test starts from the app's launch
 * and reaches settings through the home screen's button. The tests pick items in the language and
 * theme dialogs, click the contact and store links, and press back and up. They then check the
 * activity stack, the stored preferences, the applied locale or night mode, and the intents sent
 * out. setUp installs the device parts before any launch, and tearDown restores the static night
 * mode that a theme choice changes.
 */
package com.meldatro.apps.stamp.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;
import com.meldatro.apps.stamp.ui.main.main.MainFragment;

import app.databinding.ActivitySettingBindingImpl;
import app.databinding.MainFragmentBinding;
import appinfo.AppInfoUtils;
import common.utils.AppUtils;
import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class SettingActivityTest {
    // JUnit creates a new instance of the class for each test, so each test gets its own Device.
    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        // Must run before device.launch(). It registers the media store and the manifest's
        // providers, which Robolectric forgets between tests.
        DeviceStandIns.install();
    }

    @After
    public void tearDown() {
        // AppCompatDelegate's default night mode is process-wide static state.
        // aThemeIsStoredAndApplied sets MODE_NIGHT_YES, and without this reset later tests would
        // start in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** From the app's start, the home screen's settings button. */
    private ActivitySettingBindingImpl openSettings() {
        device.launch();
        // The home screen is the activity's current fragment, and its floating button opens
        // settings.
        MainFragment home = (MainFragment) ((MainActivity) device.top()).getCurrentFragment();
        ((MainFragmentBinding) home.getBinding()).fabButton.performClick();
        // The binding is read only after settle(), once SettingActivity is on top.
        device.settle();
        return (ActivitySettingBindingImpl) ((SettingActivity) device.top()).getBinding();
    }

    /** Taps the item at index in the open dialog's list, then OK. */
    private void pick(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        // Measuring and laying out the list by hand makes sure its view holders exist. Without
        // them findViewHolderForAdapterPosition returns null and the click below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        // The choice is confirmed with the positive button, as a user would.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        device.settle();
    }

    @Test
    public void anotherLanguageBringsTheHomeScreenBackInIt() {
        openSettings().languageLayout.performClick();
        // Keeps the bottom activity from before the change so the test can prove afterwards that
        // it was replaced, not reused.
        Activity before = device.stack.get(0).get();

        pick(3); // de

        assertEquals("de", AppInfoUtils.getLanguage());
        // A language change leaves a single MainActivity, and it is a new instance, so both
        // settings and the old home screen are gone.
        assertEquals(1, device.stack.size());
        assertTrue(device.top() instanceof MainActivity);
        assertNotSame(before, device.top());
        assertEquals("de", device.top().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // German home screen labels show that the new locale reached the resources, not only the
        // stored preference.
        assertTrue(device.texts().containsAll(Arrays.asList("Kamera", "Galerie")));
    }

    @Test
    public void theSameLanguageDoesNothing() {
        openSettings().languageLayout.performClick();
        Activity settings = device.top();

        pick(0); // default, the stored one

        // Picking the stored language keeps settings on top with home below it, two activities in
        // all, and the preference stays "default".
        assertSame(settings, device.top());
        assertEquals(2, device.stack.size());
        assertEquals("default", AppInfoUtils.getLanguage());
    }

    @Test
    public void aThemeIsStoredAndApplied() {
        openSettings().themeLayout.performClick();

        pick(2); // dark

        // The choice is stored under THEME_PREF and also set at once as AppCompat's night mode.
        assertEquals("dark", AppUtils.Companion.getStringPref(device.app, "THEME_PREF", "default"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Settings stays open in dark mode: its uiMode carries the night flag, and its root
        // background is nearly black, with a luminance under 0.1 on a 0 to 1 scale.
        assertTrue(device.top() instanceof SettingActivity);
        assertTrue(device.texts().contains("Dark"));
        assertEquals(Configuration.UI_MODE_NIGHT_YES, device.top().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(Color.luminance(((ColorDrawable) ((ActivitySettingBindingImpl) ((SettingActivity) device.top()).getBinding()).rootLayout.getBackground()).getColor()) < 0.1);
    }

    @Test
    public void theStoredThemeIsAppliedAtTheStart() {
        // Storing the preference before launch checks that startup reads it, rather than only the
        // settings dialog applying it.
        AppUtils.Companion.setStringPref(device.app, "THEME_PREF", "dark");

        device.launch();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, device.top().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void eachLinkSendsItsIntent() {
        ActivitySettingBindingImpl binding = openSettings();
        String pkg = device.app.getPackageName();

        // The click order fixes the indexes of device.external below: 0 mail, 1 blog, 2 rating, 3
        // share, 4 more apps.
        for (View item : Arrays.asList(binding.emailText, binding.blogText, binding.ratingText, binding.shareText, binding.moreAppsText)) {
            item.performClick();
            device.settle();
        }

        List<Intent> sent = device.external;
        // Mail and share go out wrapped in a chooser, so the real intent is the chooser's
        // EXTRA_INTENT.
        Intent mail = sent.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = sent.get(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + pkg));
        // Choosers carry no data uri, hence the nulls at 0 and 3. Rating and more apps use market:
        // links built from the package id or a publisher search.
        assertEquals(Arrays.asList(Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW),
                sent.stream().map(Intent::getAction).collect(Collectors.toList()));
        assertEquals(Arrays.asList(null, "https://blog.example/", "market://details?id=" + pkg, null, "market://search?q=pub:samplestudio"),
                sent.stream().map(Intent::getDataString).collect(Collectors.toList()));
        // None of the links closes settings.
        assertTrue(device.top() instanceof SettingActivity);
    }

    @Test
    public void backAndUpCloseTheScreen() {
        openSettings();
        device.back();
        assertTrue(device.top() instanceof MainActivity);

        ((MainFragmentBinding) ((MainFragment) ((MainActivity) device.top()).getCurrentFragment()).getBinding()).fabButton.performClick();
        device.settle();
        // The toolbar's up arrow arrives as android.R.id.home. It must close settings rather than
        // start another home screen, so the stack stays at one.
        shadowOf(device.top()).clickMenuItem(android.R.id.home);
        device.settle();
        assertTrue(device.top() instanceof MainActivity);
        assertEquals(1, device.stack.size());
    }
}
