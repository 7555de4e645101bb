package com.meldatro.apps.stamp.ui.main.crop;

import D6.g_2;

import G6.b_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import base.BaseFragment;

import c.q_2;

import com.isseiaoki.simplecropview.CropImageView;

import common.utils.AppUtils;

import constants.AppKeys;

import databinding.PhotoCropFragmentBinding;

import f6.d_2;

import helpers.ProfileLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import l7.J_2;

import logging.AppLogger;

import s0.m_2;

import viewmodel.EditorViewModel;

/**
 * Crops the photo at photoPath and reports back under "REQUEST_PHOTO_CROP": cropModeKey -1 plus
 * "uri" after a crop, or 0 on back before any crop.
 */
public final class PhotoCropFragment extends BaseFragment<PhotoCropFragmentBinding, EditorViewModel> {
    public final G6.a_2 disposables;
    /**
     * Passed to the save task, while createCropOutputUri always names the file ".jpg"; keep the
     * two in step if either changes.
     */
    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public Uri croppedUri;
    public String photoPath;
    public RectF frameRect;
    public Uri sourceUri;
    /**
     * 1 shows the ratio chooser; any other value hides it (see applyCropMode).
     */
    public int cropRatio = 1;
    public int profileMode;
    // Set to 1 once a cropped image has been handed back to the caller.
    public int cropResult;
    public AppKeys.CropMode cropMode = AppKeys.CropMode.CUSTOM;
    public final q_2 backPressCallback = new q_2(true) {
        @Override
        public void d() {
            AppLogger.sink.log("onBackPressedCallback");
            // Once returnCropResult has set cropResult to 1, back no longer sends a cancel result.
            if (cropResult == 0) {
                Bundle bundle = new Bundle();
                // 0 marks a cancelled crop; returnCropResult sends -1 for success.
                bundle.putInt(AppKeys.INSTANCE.cropModeKey(), 0);
                m_2.b(PhotoCropFragment.this, "REQUEST_PHOTO_CROP", bundle);
                androidx.navigation.fragment.a_2.a(PhotoCropFragment.this).Z();
            }
        }
    };

    public PhotoCropFragment() {
        super(2131558469, J_2.b(EditorViewModel.class));
        this.disposables = new G6.a_2();
    }

    /**
     * Scales the cropped bitmap with calculateScaledSize and a limit of 1440, then saves it to a
     * new media entry. Returns null when the binding or crop view is already gone.
     */
    public static final D6.i_2 cropScaledBitmap(PhotoCropFragment fragment, Bitmap it) {
        int[] calculateScaledSize = AppUtils.helper.calculateScaledSize(it, 1440);
        Bitmap bitmapResized = Bitmap.createScaledBitmap(it, calculateScaledSize[0], calculateScaledSize[1], true);
        PhotoCropFragmentBinding binding = fragment.getBinding();
        if (binding != null) {
            CropImageView cropView = binding.cropImageView;
            if (cropView != null) {
                d_2 saveRequest = cropView.y0(bitmapResized);
                if (saveRequest != null) {
                    d_2 task = saveRequest.b(fragment.compressFormat);
                    if (task != null) {
                        return task.c(fragment.createDefaultCropUri());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs from the crop pipeline; it only posts a log event to the main looper.
     */
    public static final void onCropStarted(PhotoCropFragment fragment, b_2 disposable) {
        fragment.postProfileCropLog();
    }

    public static final void onCropFinished(PhotoCropFragment fragment) {
        fragment.postCropLog();
    }

    public static final void logCropEvent() {
        ProfileLogger.INSTANCE.logEvent("profilePhotoCorp");
    }

    public static final void logLoadComplete() {
        AppLogger.sink.log("load complete");
    }

    public static final void ignoreLoadError(Throwable e) {
    }

    public static final void logProfileCropCount(PhotoCropFragment fragment) {
        ProfileLogger.INSTANCE.logEventWithCount(fragment.t(), "profilePhotoCorp", 4);
    }

    /**
     * Receives the saved output uri. If it is non-null, the view reloads it so the screen shows
     * the cropped image.
     */
    public static final void returnCropResult(PhotoCropFragment fragment, Uri uri) {
        fragment.croppedUri = uri;
        if (uri != null) {
            b_2 task = fragment.loadImageFromUri(uri);
            if (task != null) {
                fragment.disposables.b(task);
            }
        }
        Bundle result = new Bundle();

        // Set before the result is posted so backPressCallback cannot also send a cancel for this
        // crop.
        fragment.cropResult = 1;

        result.putInt(AppKeys.INSTANCE.cropModeKey(), -1);
        // String.valueOf turns a null uri into the text "null", so the caller always gets a "uri"
        // string.
        result.putString("uri", String.valueOf(fragment.croppedUri));
        m_2.b(fragment, "REQUEST_PHOTO_CROP", result);
        androidx.navigation.fragment.a_2.a(fragment).Z();
    }

    public static final void logError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void C0() {
        super.C0();
        this.disposables.e();
    }

    public final void postCropLog() {
        new Handler(Looper.getMainLooper()).post(() -> logCropEvent());
    }

    /**
     * Records uri as sourceUri, which R0 saves and cropAndSaveImage crops from. frameRect may be
     * null when no saved state was restored. Returns null when the binding or view is missing, so
     * callers add only non-null tasks to disposables.
     */
    public final b_2 loadImageFromUri(Uri uri) {
        this.sourceUri = uri;
        PhotoCropFragmentBinding binding = getBinding();
        if (binding != null) {
            CropImageView cropView = binding.cropImageView;
            if (cropView != null) {
                f6.b_2 load = cropView.j0(uri);
                if (load != null) {
                    f6.b_2 mode = load.c(true);
                    if (mode != null) {
                        f6.b_2 frame = mode.b(this.frameRect);
                        if (frame != null) {
                            D6.a_2 observable = frame.a();
                            if (observable != null) {
                                D6.a_2 observableSubscribeOn = observable.i(R6.a_2.a());
                                if (observableSubscribeOn != null) {
                                    D6.a_2 observableObserveOn = observableSubscribeOn.f(F6.a_2.a());
                                    if (observableObserveOn != null) {
                                        return observableObserveOn.g(
                                                () -> logLoadComplete(),
                                                error -> ignoreLoadError((Throwable) error));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    // Handles the rotate, reload and crop buttons and the aspect-ratio options.
    public final void onAspectOptionClicked(View v) {
        PhotoCropFragmentBinding binding = getBinding();
        // Exactly one branch runs per click. getBinding is read again for each comparison, and a
        // view matching no option is ignored.
        if (Objects.equals(v, binding != null ? binding.rotateButton : null)) {
            try {
                PhotoCropFragmentBinding current = getBinding();
                if (current != null) {
                    CropImageView cropView = current.cropImageView;
                    if (cropView != null) {
                        // A failed rotation is only logged and the click is otherwise ignored.
                        cropView.w0(CropImageView.n_2.ROTATE_90D);
                    }
                }
            } catch (Exception e) {
                AppLogger.sink.logError(e);
            }
        } else {
            binding = getBinding();
            if (Objects.equals(v, binding != null ? binding.reloadButton : null)) {
                // Reload always starts again from the original photoPath, not from the last loaded
                // uri.
                Uri uri = Uri.parse(this.photoPath);
                Objects.requireNonNull(uri);
                b_2 task = loadImageFromUri(uri);
                if (task != null) {
                    this.disposables.b(task);
                }
            } else {
                binding = getBinding();
                if (Objects.equals(v, binding != null ? binding.cropButton : null)) {
                    b_2 task = cropAndSaveImage();
                    if (task != null) {
                        this.disposables.b(task);
                    }
                } else {
                    binding = getBinding();
                    if (Objects.equals(v, binding != null ? binding.squareLayout : null)) {
                        PhotoCropFragmentBinding current = getBinding();
                        if (current != null) {
                            CropImageView cropView = current.cropImageView;
                            if (cropView != null) {
                                cropView.setCropMode(CropImageView.m_2.SQUARE);
                            }
                        }
                        // Clearing every option before selecting this one keeps exactly one aspect
                        // option highlighted.
                        clearAspectSelection();
                        current = getBinding();
                        if (current != null) {
                            View selected = current.squareLayout;
                            if (selected != null) {
                                selected.setSelected(true);
                            }
                        }
                    } else {
                        binding = getBinding();
                        if (Objects.equals(v, binding != null ? binding.ratio4x3Layout : null)) {
                            PhotoCropFragmentBinding current = getBinding();
                            if (current != null) {
                                CropImageView cropView = current.cropImageView;
                                if (cropView != null) {
                                    cropView.setCropMode(CropImageView.m_2.RATIO_4_3);
                                }
                            }
                            clearAspectSelection();
                            current = getBinding();
                            if (current != null) {
                                View selected = current.ratio4x3Layout;
                                if (selected != null) {
                                    selected.setSelected(true);
                                }
                            }
                        } else {
                            binding = getBinding();
                            if (Objects.equals(v, binding != null ? binding.ratio3x2Layout : null)) {
                                PhotoCropFragmentBinding current = getBinding();
                                if (current != null) {
                                    CropImageView cropView = current.cropImageView;
                                    if (cropView != null) {
                                        cropView.D0(3, 2);
                                    }
                                }
                                clearAspectSelection();
                                current = getBinding();
                                if (current != null) {
                                    View selected = current.ratio3x2Layout;
                                    if (selected != null) {
                                        selected.setSelected(true);
                                    }
                                }
                            } else {
                                binding = getBinding();
                                if (Objects.equals(v, binding != null ? binding.ratio16x9Layout : null)) {
                                    PhotoCropFragmentBinding current = getBinding();
                                    if (current != null) {
                                        CropImageView cropView = current.cropImageView;
                                        if (cropView != null) {
                                            cropView.setCropMode(CropImageView.m_2.RATIO_16_9);
                                        }
                                    }
                                    clearAspectSelection();
                                    current = getBinding();
                                    if (current != null) {
                                        View selected = current.ratio16x9Layout;
                                        if (selected != null) {
                                            selected.setSelected(true);
                                        }
                                    }
                                } else {
                                    binding = getBinding();
                                    if (Objects.equals(v, binding != null ? binding.ratio3x4Layout : null)) {
                                        PhotoCropFragmentBinding current = getBinding();
                                        if (current != null) {
                                            CropImageView cropView = current.cropImageView;
                                            if (cropView != null) {
                                                cropView.setCropMode(CropImageView.m_2.RATIO_3_4);
                                            }
                                        }
                                        clearAspectSelection();
                                        current = getBinding();
                                        if (current != null) {
                                            View selected = current.ratio3x4Layout;
                                            if (selected != null) {
                                                selected.setSelected(true);
                                            }
                                        }
                                    } else {
                                        binding = getBinding();
                                        if (Objects.equals(v, binding != null ? binding.freeLayout : null)) {
                                            PhotoCropFragmentBinding current = getBinding();
                                            if (current != null) {
                                                CropImageView cropView = current.cropImageView;
                                                if (cropView != null) {
                                                    cropView.setCropMode(CropImageView.m_2.FREE);
                                                }
                                            }
                                            clearAspectSelection();
                                            current = getBinding();
                                            if (current != null) {
                                                View selected = current.freeLayout;
                                                if (selected != null) {
                                                    selected.setSelected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Must list every aspect-ratio layout handled in onAspectOptionClicked, or an old highlight
     * survives a new choice.
     */
    public final void clearAspectSelection() {
        PhotoCropFragmentBinding binding = getBinding();
        if (binding != null) {
            View view = binding.squareLayout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.ratio4x3Layout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.ratio3x2Layout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.ratio16x9Layout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.ratio3x4Layout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.freeLayout;
            if (view != null) {
                view.setSelected(false);
            }
        }
    }

    /**
     * Routes the mode through onAspectOptionClicked so the crop mode and highlight are set exactly
     * as a tap would set them. CUSTOM maps to freeLayout and FREE. A mode outside these six
     * changes neither.
     */
    public final void applyCropMode(AppKeys.CropMode mode, int isCropRatio) {
        if (isCropRatio == 1) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                View view = binding.cropRatioLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                View view = binding.cropRatioLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
        // Stays null if the binding is gone, so the requireNonNull below throws instead of
        // selecting nothing.
        RelativeLayout layout = null;
        if (mode == AppKeys.CropMode.SQUARE) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.squareLayout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.RATIO_4_3) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.ratio4x3Layout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.RATIO_3_2) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.ratio3x2Layout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.RATIO_16_9) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.ratio16x9Layout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.RATIO_3_4) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.ratio3x4Layout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.CUSTOM) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.freeLayout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        }
    }

    public final void postProfileCropLog() {
        PhotoCropFragment fragment = this;
        new Handler(Looper.getMainLooper()).post(() -> logProfileCropCount(fragment));
    }

    @Override
    public void Q0() {
        super.Q0();
    }

    @Override
    public void R0(Bundle outState) {
        // Stores the current crop rectangle and source uri for v0 to read back. A missing view
        // stores null, and any exception is only logged so saving state never fails.
        super.R0(outState);
        try {
            PhotoCropFragmentBinding binding = getBinding();
            RectF actualCropRect = null;
            if (binding != null) {
                CropImageView cropView = binding.cropImageView;
                if (cropView != null) {
                    actualCropRect = cropView.getActualCropRect();
                }
            }
            outState.putParcelable("FrameRect", actualCropRect);
            Uri uri = null;
            binding = getBinding();
            if (binding != null) {
                CropImageView cropView = binding.cropImageView;
                if (cropView != null) {
                    uri = cropView.getSourceUri();
                }
            }
            outState.putParcelable("SourceUri", uri);
        } catch (Exception e) {
            AppLogger.sink.logError(e);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        v1().b().h(this, this.backPressCallback);
        Bundle bundle = r();
        if (bundle != null) {
            if (bundle.containsKey("requestCode")) {
                setRequestCode(bundle.getInt("requestCode"));
            }

            String photoPathStr = bundle.getString("photoPath");
            // A "photoPath" argument is required whenever arguments are present; without it this
            // throws.
            this.photoPath = Objects.requireNonNull(photoPathStr);

            if (bundle.containsKey("cropMode")) {
                int cropModeId = bundle.getInt("cropMode");
                // A cropMode id that fromId does not know throws here rather than falling back to
                // CUSTOM.
                this.cropMode = Objects.requireNonNull(AppKeys.CropMode.BY_ID.fromId(cropModeId));
            }

            if (bundle.containsKey("isCropRatio")) {
                this.cropRatio = bundle.getInt("isCropRatio");
            }

            if (bundle.containsKey(AppKeys.INSTANCE.profileModeKey())) {
                this.profileMode = bundle.getInt(AppKeys.INSTANCE.profileModeKey());
            }

            AppLogger.sink.log("cropMode : " + this.cropMode);
            AppLogger.sink.log("isCropRatio : " + this.cropRatio);
            AppLogger.sink.log("photoPath : " + this.photoPath);
            AppLogger.sink.log("isProfileMode : " + this.profileMode);
        }

        PhotoCropFragmentBinding binding = getBinding();
        BaseFragment.setupToolbar$default(this, binding != null ? binding.toolbar : null, null, 2, null);

        String path = this.photoPath;
        if (path != null) {
            Uri uri = Uri.parse(path);
            // croppedUri starts as the source and is replaced by createCropOutputUri and by
            // returnCropResult.
            this.croppedUri = uri;
            Objects.requireNonNull(uri);
            b_2 task = loadImageFromUri(uri);
            if (task != null) {
                this.disposables.b(task);
            }
        }
        // Runs even without arguments, which gives the defaults: ratio chooser visible and free
        // crop selected.
        applyCropMode(this.cropMode, this.cropRatio);
    }

    @Override
    public void v0(Bundle bundle) {
        super.v0(bundle);
        if (bundle != null) {
            // frameRect is read by loadImageFromUri; sourceUri is replaced on every load.
            this.frameRect = (RectF) bundle.getParcelable("FrameRect");
            this.sourceUri = (Uri) bundle.getParcelable("SourceUri");
        }
    }

    /**
     * Builds "stamp_" plus a yyyyMMdd_HHmmss timestamp plus ".jpg" in the "/stamp_temp" DCIM
     * subdirectory. Two crops in the same second get the same name. With a null context the
     * directory part is "", so the path becomes "/stamp_….jpg".
     */
    public final Uri createCropOutputUri(Context context, Bitmap.CompressFormat compressFormat) {
        String outputDir = context != null ? AppUtils.helper.getDcimSubDirectory(context, "/stamp_temp") : "";

        Date now = new Date();
        String longPsString = "stamp_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(now);
        String baseFileName = longPsString + ".jpg";
        String fullPath = outputDir + "/" + baseFileName;
        File savedFile = new File(fullPath);

        Location location = new Location("");
        // The assignment also makes this new entry the current croppedUri.
        return this.croppedUri = AppUtils.helper.saveMediaEntry(w1(), fullPath, longPsString, longPsString, "stamp_temp", now.getTime(), 0, location);
    }

    public final Uri createDefaultCropUri() {
        return createCropOutputUri(t(), this.compressFormat);
    }

    /**
     * Crops from sourceUri, scales and saves the bitmap, then returns the new uri through
     * returnCropResult. Returns null if any step is unavailable, so the click handler adds
     * nothing.
     */
    public final b_2 cropAndSaveImage() {
        PhotoCropFragmentBinding binding = getBinding();
        if (binding != null) {
            CropImageView cropView = binding.cropImageView;
            if (cropView != null) {
                f6.a_2 saveTask = cropView.F(this.sourceUri);
                if (saveTask != null) {
                    g_2 resultTask = saveTask.b();
                    if (resultTask != null) {
                        // Scaling happens before the save, so the stored file never has the full
                        // crop resolution unless calculateScaledSize keeps it.
                        g_2 resultScaledTask = resultTask.d(bitmap -> cropScaledBitmap(this, (Bitmap) bitmap));
                        if (resultScaledTask != null) {
                            g_2 resultLoadedTask = resultScaledTask.c(disposable -> onCropStarted(this, (b_2) disposable));
                            if (resultLoadedTask != null) {
                                PhotoCropFragment fragment = this;
                                g_2 resultStartTask = resultLoadedTask.b(() -> onCropFinished(fragment));
                                if (resultStartTask != null) {
                                    g_2 subscribedTask = resultStartTask.i(R6.a_2.a());
                                    if (subscribedTask != null) {
                                        g_2 observedTask = subscribedTask.f(F6.a_2.a());
                                        if (observedTask != null) {
                                            // A failure is only printed: no result is posted and
                                            // cropResult stays 0, so back still reports a cancel.
                                            return observedTask.g(uri -> returnCropResult(this, (Uri) uri),
                                                    e -> logError((Throwable) e));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
