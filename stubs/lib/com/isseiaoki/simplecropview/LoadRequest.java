// Stand-in for SimpleCropView (com.isseiaoki.simplecropview): a pending load of an image into a
// CropImageView, run as an RxJava 2 Completable.
package com.isseiaoki.simplecropview;

import android.graphics.RectF;
import android.net.Uri;

import io.reactivex.Completable;

public class LoadRequest {
    private final CropImageView cropImageView;
    private final Uri sourceUri;
    private RectF initialFrameRect;
    private boolean useThumbnail;

    public LoadRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    /** The frame to show once loaded, in source image pixels (as getActualCropRect gives); null for the mode's default. */
    public LoadRequest initialFrameRect(RectF initialFrameRect) {
        this.initialFrameRect = initialFrameRect;
        return this;
    }

    /** true decodes the image at about the view's size; crop(Uri) still crops from the full image. */
    public LoadRequest useThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
        return this;
    }

    public Completable executeAsCompletable() {
        return Completable.fromAction(() -> cropImageView.loadSync(sourceUri, useThumbnail, initialFrameRect));
    }
}
