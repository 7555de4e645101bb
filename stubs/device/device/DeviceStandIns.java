// Stand-in for the device's own parts that Robolectric lacks, in one entry point for the start launcher and
// the tests: install() registers the media store stand-in (MediaStoreProvider) under the authority "media";
// putPhoto leaves a JPEG under DCIM as a camera or an earlier session would have, and scans it. The shadows
// ShadowMediaScanner and ShadowImagesMedia are listed in the test's @Config(shadows = ...).
package device;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public final class DeviceStandIns {

    private DeviceStandIns() {
    }

    /**
     * Registers the media store stand-in and creates the providers the app's manifest declares, as the system does
     * when the app's process starts; call it before each test starts the app (Robolectric forgets providers between
     * tests).
     */
    public static MediaStoreProvider install() throws Exception {
        // shared storage is mounted with DCIM under its root (Robolectric keeps them apart), and no FileProvider
        // roots, Firebase apps or topic stores are left from an earlier test
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
        ReflectionHelpers.setStaticField(ShadowEnvironment.class, "EXTERNAL_CACHE_DIR", root.toPath());
        ShadowEnvironment.setExternalStorageState(root, Environment.MEDIA_MOUNTED);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        FirebaseApp.clearInstancesForTest();
        ReflectionHelpers.callStaticMethod(Class.forName("com.google.firebase.messaging.TopicsStore"), "clearCaches");
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes a width x height JPEG to DCIM/name (name may hold a folder: "Camera/IMG_1.jpg"), scans it into the
     * media store stand-in and returns its content uri. With dateTime ("yyyy:MM:dd HH:mm:ss", or null for none)
     * the file carries it as EXIF DateTime and DateTimeOriginal and as its last-modified time, like a camera's photo.
     */
    public static Uri putPhoto(String name, int width, int height, String dateTime) throws IOException, ParseException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (dateTime != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, dateTime);
            exif.saveAttributes();
            file.setLastModified(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime).getTime());
        }
        return ((MediaStoreProvider) ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).scan(file);
    }
}
