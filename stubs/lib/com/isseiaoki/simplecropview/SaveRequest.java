// Stand-in for SimpleCropView (com.isseiaoki.simplecropview): a pending save of a bitmap to a uri,
// run as an RxJava 2 Single.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

public class SaveRequest {
    private final CropImageView cropImageView;
    private final Bitmap image;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    public SaveRequest(CropImageView cropImageView, Bitmap image) {
        this.cropImageView = cropImageView;
        this.image = image;
    }

    public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    /** Writes the image through ContentResolver.openOutputStream(uri) and emits uri. */
    public Single<Uri> executeAsSingle(Uri uri) {
        return Single.fromCallable(() -> cropImageView.saveSync(image, compressFormat, uri));
    }
}
