// Stand-in for SimpleCropView (com.isseiaoki.simplecropview): a pending crop of a CropImageView's image,
// run as an RxJava 2 Single. With a source uri, the crop is cut from that image at full size.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

public class CropRequest {
    private final CropImageView cropImageView;
    private final Uri sourceUri;

    public CropRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    /** Takes the frame as it is now; the bitmap is cut when subscribed. */
    public Single<Bitmap> executeAsSingle() {
        return Single.fromCallable(cropImageView.cropTask(sourceUri));
    }
}
