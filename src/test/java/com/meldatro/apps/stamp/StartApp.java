package com.meldatro.apps.stamp;

import android.app.Activity;

import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would (README: mvn -q test -Dtest=StartApp): launches the launcher
 * activity, lets the user allow the permission prompt, prints the screen in front and its texts,
 * and writes its picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        DeviceStandIns.install();
        Device device = new Device();
        device.launch();
        Activity front = device.top();
        System.out.println("Resumed activity: " + front.getClass().getName());
        System.out.println("Texts on screen: " + device.texts());
        System.out.println("Screen picture: " + device.screenshot("start.png").getAbsolutePath());
    }
}
