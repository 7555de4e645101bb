/*
 * Feeds data messages to the app's FCM service in three states: home screen in front, app sent to
 * the background, and app left with back. Each test then checks whether a notification or a toast
 * follows and where a tap on the notification leads. Background is faked by listing the process as
 * cached in the shadow ActivityManager. Each message goes to a freshly set-up service and is
 * followed by settle(). The last test passes in a new token and watches the stored preference and
 * the topic queue that the library keeps in shared preferences.
 */
package com.meldatro.apps.stamp.services.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;

import common.utils.AppUtils;
import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class FireBaseMessagingServiceTest {
    // JUnit builds a new instance for each test, so each test gets its own Device and launches its
    // own app.
    private final Device device = new Device();
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        DeviceStandIns.install();
        // Kept so the tests can read posted notifications through its shadow.
        notifications = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The user leaves the app: its process is no longer in the foreground. */
    private void toBackground() {
        // Only the importance set below matters here; pid 1 and the null package list are
        // placeholders the constructor needs.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(device.app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Replaces the whole process list with this single cached entry.
        shadowOf((ActivityManager) device.app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** A data message as FCM hands it to the app's messaging service. */
    private void receive(String photoUrl) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Notice");
        data.put("message", "New stamps");
        data.put("priority", "1");
        data.put("timeStamp", "1700000000000");
        if (photoUrl != null) {
            data.put("photoUrl", photoUrl);
        }
        // A new service instance takes each message, so nothing carries over between calls.
        Robolectric.setupService(FireBaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").setData(data).build());
        // Lets posted work such as toasts and activity starts run before the assertions.
        device.settle();
    }

    @Test
    public void aMessageInTheBackgroundIsANotificationThatOpensTheApp() throws Exception {
        device.launch();
        MainActivity home = (MainActivity) device.top();
        toBackground();
        File photo = new File(device.app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The picture is written to a PNG file so the message can point at it with a file URI.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        receive(photo.toURI().toString());
        // the image is fetched on Glide's threads before the notification goes up
        for (int i = 0; i < 20 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            device.settle();
        }

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected even though the picture arrives later.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Notice", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New stamps", notification.extras.getString(Notification.EXTRA_TEXT));
        // EXTRA_PICTURE is filled by the big-picture style, so its presence shows the photo was
        // attached.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));

        // the user taps it: SplashActivity hands the message on to the home screen
        notification.contentIntent.send();
        device.settle();

        // The same MainActivity instance comes back to the front; no new one is created.
        assertEquals(home, device.top());
        // The toast shows the title and the message joined by a newline.
        assertEquals("Notice\nNew stamps", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageAfterTheAppWasLeftStartsItWithTheMessage() throws Exception {
        device.launch();
        // Back finishes the home screen, so the tap later has to start MainActivity again.
        device.back();
        toBackground();

        receive(null);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Without a photoUrl, no picture is attached.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        notification.contentIntent.send();
        device.settle();

        assertTrue(device.top() instanceof MainActivity);
        // Only the new MainActivity remains on the stack; the activity that received the tap is
        // not left beneath it.
        assertEquals(1, device.stack.size());
        assertEquals("Notice\nNew stamps", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageInTheForegroundReachesTheHomeScreen() {
        device.launch();

        receive(null);

        // In the foreground no notification is posted; the message reaches the user as a toast
        // instead.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Notice\nNew stamps", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turnedOffNotificationsShowNothing() {
        device.launch();
        // Setting this preference to 0 turns notifications off, so the message gives neither a
        // notification nor a toast.
        AppUtils.Companion.setIntPref(device.app, "NOTIFICATION_IS_ENABLE", 0);
        toBackground();

        receive(null);

        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // A null latest toast means no toast was shown at any point in this test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewTokenIsStoredAndTheTopicsSubscribed() {
        // Firebase starts with the app's process (the manifest's FirebaseInitProvider)
        device.launch();
        // Firebase must be bound to this application before the token handler runs.
        assertSame(device.app, FirebaseApp.getInstance().getApplicationContext());

        Robolectric.setupService(FireBaseMessagingService.class).onNewToken("token-1");

        // PUSH_TOKEN must hold exactly the token that was passed to onNewToken.
        assertEquals("token-1", AppUtils.Companion.getStringPref(device.app, "PUSH_TOKEN", null));
        // without Google Play services here the subscriptions wait in the library's queue
        SharedPreferences topics = device.app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        // Settles up to 20 times, stopping once the queue entry exists.
        for (int i = 0; i < 20 && !topics.contains("topic_operation_queue"); i++) {
            device.settle();
        }
        // The queue must hold entries for the notice and notice_android topics, in that order.
        assertEquals("S!notice,S!notice_android,", topics.getString("topic_operation_queue", null));
    }
}
