// Stand-in for the Matisse gallery picker (com.zhihu.matisse): the picker's options, set in a chain,
// then forResult opens the picker screen (MatisseActivity).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int themeId;
    private boolean countable;
    private int maxSelectable = 1;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** true shows the pick order on each picked item, false a check mark. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** This picker has no "original size" toggle; the value is accepted and not used. */
    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    /** This picker has no "original size" toggle; the value is accepted and not used. */
    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** true adds a camera button; needs captureStrategy. */
    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** The picker lists images only, so this is always the case; the value is not used. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Opens the picker; the result comes to onActivityResult of the Activity or Fragment given to from. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            types.add(type.toString());
        }
        Intent intent = new Intent(activity, MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_THEME, themeId)
                .putExtra(MatisseActivity.EXTRA_COUNTABLE, countable)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                .putExtra(MatisseActivity.EXTRA_CAPTURE, capture);
        if (captureStrategy != null) {
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_PUBLIC, captureStrategy.isPublic)
                    .putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, captureStrategy.authority)
                    .putExtra(MatisseActivity.EXTRA_CAPTURE_DIRECTORY, captureStrategy.directory);
        }
        if (imageEngine != null) {
            MatisseActivity.imageEngine = imageEngine;
        }
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
