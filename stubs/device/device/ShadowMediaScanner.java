// Stand-in for the device's media scanner: a Robolectric shadow of android.media.MediaScannerConnection
// (Robolectric's own shadow only records the paths). scanFile adds each existing image file's row to the
// media store stand-in (MediaStoreProvider), or finds the row that has its path, and calls the callback with
// the path and the row's content uri (null for a folder or a missing file). The real one calls back on a
// background thread; this one calls back at once, on the caller's thread. List it in @Config(shadows = ...).
package device;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        MediaStoreProvider provider =
                (MediaStoreProvider) ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        for (String path : paths) {
            Uri uri = provider.scan(new File(path));
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
