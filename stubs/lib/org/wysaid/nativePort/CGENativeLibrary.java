// Stand-in for gpuimage-plus (org.wysaid), the GPU filter renderer, which is not rebuilt here: holds the
// image-loading callback the renderer would use for filter textures. Nothing calls it back, since the
// stand-in ImageGLSurfaceView applies no filter.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }
}
