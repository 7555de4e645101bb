/*
 * Tests the in-app browser that settings' privacy policy entry opens. It covers the title and
 * first load, how the WebViewClient routes taps on links, pop-up windows from the WebChromeClient,
 * and back and close. setUp reaches the page through the real screens and seeds the shadow
 * WebView's history, which the back checks depend on. tap() calls the client's
 * shouldOverrideUrlLoading directly with a hand-made main-frame GET request that has a gesture, as
 * the engine would for a user's tap.
 */
package com.meldatro.apps.stamp.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import app.databinding.ActivitySettingBindingImpl;
import app.databinding.ActivityWebViewBinding;
import app.databinding.MainFragmentBinding;
import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;
import com.meldatro.apps.stamp.ui.main.main.MainFragment;
import com.meldatro.apps.stamp.ui.setting.SettingActivity;
import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class WebViewActivityTest {
    // The url the privacy policy entry loads; setUp pushes it as the first history entry.
    private static final String POLICY = "https://docs.example/privacy-policy";
    private final Device device = new Device();
    private WebViewActivity activity;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        DeviceStandIns.install();
        // from the app's start: the home screen's settings button, then the privacy policy entry (bound as privacyPolicyText)
        device.launch();
        ((MainFragmentBinding) ((MainFragment) ((MainActivity) device.top()).getCurrentFragment()).getBinding()).fabButton.performClick();
        device.settle();
        ((ActivitySettingBindingImpl) ((SettingActivity) device.top()).getBinding()).privacyPolicyText.performClick();
        device.settle();
        activity = (WebViewActivity) device.top();
        // The WebView comes from the screen's binding, and every shadow check below goes through
        // it.
        web = ((ActivityWebViewBinding) activity.getBinding()).webView;
        // the web engine's history: the first page
        shadowOf(web).pushEntryToHistory(POLICY);
    }

    /** A tap on a link in the page: the client decides where it goes. */
    private boolean tap(String url) {
        // Taps go to the screen's own WebView.
        return tap(web, url);
    }

    // Static so it can also tap in a WebView other than the screen's, such as a pop-up window's
    // view.
    private static boolean tap(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        boolean handled = client.shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        // True means the client handled the url itself and the WebView must not load it.
        return handled;
    }

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        assertEquals("Privacy policy", ((ActivityWebViewBinding) activity.getBinding()).titleText.getText().toString());
        // getLastLoadedUrl records the last loadUrl call, so it shows what the page was asked to
        // load.
        assertEquals(POLICY, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linksForOtherAppsGoToThem() {
        // True from the client means the tel: link was not loaded in the page but handed to
        // another app.
        assertTrue(tap("tel:0123456789"));
        Intent call = shadowOf(activity).getNextStartedActivity();
        // the dialer, where the user starts the call
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0123456789", call.getDataString());

        // sms: becomes SENDTO, while mailto: and market: keep their uri as the started intent's
        // data.
        tap("sms:0123456789");
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        tap("mailto:support@mail.example");
        assertEquals("mailto:support@mail.example", shadowOf(activity).getNextStartedActivity().getDataString());
        tap("market://details?id=com.example.app");
        assertEquals("market://details?id=com.example.app", shadowOf(activity).getNextStartedActivity().getDataString());
        // an app that is not installed: its store page
        tap("intent://open#Intent;scheme=example;package=com.example.app;end");
        // The intent: uri names com.example.app, and with no such app installed the client starts
        // its store page instead.
        assertEquals("market://details?id=com.example.app", shadowOf(activity).getNextStartedActivity().getDataString());

        // None of these links changed the page: the last load is still the policy.
        assertEquals(POLICY, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLinkThatOpensANewWindowShowsItsPage() {
        // The transport is how onCreateWindow hands back the new window's WebView, which is read
        // below with getWebView().
        WebView.WebViewTransport transport = web.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // True accepts the new window; the arguments are isDialog false and isUserGesture true.
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, message));

        // The page that a link in the pop-up asks for ends up loaded in the screen's own WebView.
        tap(transport.getWebView(), "https://docs.example/popup");

        assertEquals("https://docs.example/popup", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughThePagesThenCloses() {
        tap("https://docs.example/next");
        assertEquals("https://docs.example/next", shadowOf(web).getLastLoadedUrl());
        // Pushing the page by hand makes the history two pages deep: the policy, then next.
        shadowOf(web).pushEntryToHistory("https://docs.example/next");

        // With history to go back to, back steps the WebView to the policy and leaves the screen
        // open.
        activity.onBackPressed();
        assertEquals(POLICY, web.getUrl());
        assertFalse(activity.isFinishing());

        // On the first page no history is left, so back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishes() {
        // Close finishes at once, even with a page in history to go back to.
        tap("https://docs.example/next");
        ((ActivityWebViewBinding) activity.getBinding()).closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
