/*
 * Checks what the splash screen does with the media permission at launch. When the permission is
 * granted, the app lands on the home screen alone. When it is denied, the TedPermission screen
 * asks again on top of the splash. Permission answers are set on the Device before launch().
 */
package com.meldatro.apps.stamp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;

import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class SplashActivityTest {
    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        // Runs before each launch, because providers are lost between tests.
        DeviceStandIns.install();
    }

    @Test
    public void allowedPermissionOpensTheHomeScreen() {
        device.launch();

        assertTrue(device.top() instanceof MainActivity);
        // A single activity means the splash finished itself after starting the home screen.
        assertEquals(1, device.stack.size());
        assertTrue(device.texts().containsAll(java.util.Arrays.asList("Camera", "Gallery")));
    }

    @Test
    public void deniedPermissionIsAskedAgain() {
        // Set before launch so that the first prompt is answered with a denial.
        device.allowPermissions = false;
        device.promptsToAnswer = 1;

        device.launch();

        assertTrue(device.top() instanceof TedPermissionActivity);
        // The new request is for READ_MEDIA_IMAGES. The splash stays below it, so the stack holds
        // two activities.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(device.top()).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(device.stack.get(0).get() instanceof SplashActivity);
        assertEquals(2, device.stack.size());
    }
}
