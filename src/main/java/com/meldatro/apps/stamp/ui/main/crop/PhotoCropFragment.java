/*
 * Lets the user crop the photo passed in the arguments and returns the saved crop to the caller
 * through a fragment result. onCreate restores the frame and source from saved state, then
 * onViewReady reads the arguments, loads the photo into the CropImageView and applies the
 * requested crop mode. Button taps go through onAspectOptionClicked. Confirm runs
 * cropAndSaveImage: it crops on the io scheduler, scales and saves the crop as a new media entry,
 * then returnCropResult posts the result and navigates up. Load and crop subscriptions share one
 * CompositeDisposable, which onDestroyView disposes.
 */
package com.meldatro.apps.stamp.ui.main.crop;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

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

import app.base.BaseFragment;

import androidx.activity.OnBackPressedCallback;

import com.isseiaoki.simplecropview.CropImageView;
import com.meldatro.apps.stamp.R;

import common.utils.AppUtils;

import constants.AppKeys;

import app.databinding.PhotoCropFragmentBinding;

import com.isseiaoki.simplecropview.SaveRequest;

import helpers.ProfileLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Reflection;

import logging.AppLogger;

import androidx.fragment.app.FragmentKt;

import viewmodel.EditorViewModel;

/**
 * Crops the photo at photoPath and reports back under "REQUEST_PHOTO_CROP": resultCodeKey -1 plus
 * "uri" after a crop, or 0 on back before any crop.
 */
public final class PhotoCropFragment extends BaseFragment<PhotoCropFragmentBinding, EditorViewModel> {
    /**
     * Holds the image-load and crop subscriptions so onDestroyView can cancel them together.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Passed to CropImageView.save when the scaled crop is written.
     */
    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Set to the source photo in onViewReady, then to the new media entry by createCropOutputUri,
     * and finally to the saved uri in returnCropResult, which sends its string form.
     */
    public Uri croppedUri;
    public String photoPath;
    /**
     * Restored from "FrameRect" in onCreate and used as the initial crop frame when an image
     * loads.
     */
    public RectF frameRect;
    /**
     * The uri cropAndSaveImage crops from. It is restored in onCreate and replaced by every
     * loadImageFromUri call.
     */
    public Uri sourceUri;
    /**
     * 1 shows the aspect-option row in applyCropMode, and any other value hides it.
     */
    public int cropRatio = 1;
    /**
     * Read from the arguments, and in this file only logged.
     */
    public int profileMode;
    // Set to 1 once a cropped image has been handed back to the caller.
    public int cropResult;
    /**
     * CUSTOM maps to free cropping in applyCropMode when the arguments give no mode.
     */
    public AppKeys.CropMode cropMode = AppKeys.CropMode.CUSTOM;
    /**
     * Enabled from creation, so it takes every back press while registered, even after a crop when
     * it does nothing.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            AppLogger.sink.log("onBackPressedCallback");
            if (cropResult == 0) {
                Bundle bundle = new Bundle();
                // 0 here and -1 in returnCropResult are the values of Activity.RESULT_CANCELED and
                // RESULT_OK.
                bundle.putInt(AppKeys.INSTANCE.resultCodeKey(), 0);
                FragmentKt.setFragmentResult(PhotoCropFragment.this, "REQUEST_PHOTO_CROP", bundle);
                // Pops this fragment so the listener registered for "REQUEST_PHOTO_CROP" receives
                // the bundle.
                androidx.navigation.fragment.NavHostFragment.findNavController(PhotoCropFragment.this).navigateUp();
            }
        }
    };

    public PhotoCropFragment() {
        // Hands the layout and view-model class to the base fragment, which supplies getBinding.
        super(R.layout.fragment_photo_crop, Reflection.getOrCreateKotlinClass(EditorViewModel.class));
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Runs inside flatMap on the io scheduler with the cropped bitmap. It resizes to the size
     * calculateScaledSize gives for 1440, then saves the result and emits the new uri. A null
     * return makes RxJava's flatMap raise a NullPointerException, so the error reaches logError.
     */
    public static final io.reactivex.SingleSource cropScaledBitmap(PhotoCropFragment fragment, Bitmap bitmap) {
        int[] scaledSize = AppUtils.Companion.calculateScaledSize(bitmap, 1440);
        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, scaledSize[0], scaledSize[1], true);
        PhotoCropFragmentBinding binding = fragment.getBinding();
        if (binding != null) {
            CropImageView cropView = binding.cropImageView;
            if (cropView != null) {
                SaveRequest saveRequest = cropView.save(bitmapResized);
                if (saveRequest != null) {
                    SaveRequest task = saveRequest.compressFormat(fragment.compressFormat);
                    if (task != null) {
                        // createDefaultCropUri is called here, so the media entry is inserted
                        // before save writes to it.
                        return task.executeAsSingle(fragment.createDefaultCropUri());
                    }
                }
            }
        }
        return null;
    }

    /**
     * doOnSubscribe hook. The disposable is not used, and the log is posted to the main thread.
     */
    public static final void onCropStarted(PhotoCropFragment fragment, Disposable disposable) {
        fragment.postProfileCropLog();
    }

    /**
     * doFinally hook, run after success, error or disposal.
     */
    public static final void onCropFinished(PhotoCropFragment fragment) {
        fragment.postCropLog();
    }

    public static final void logCropEvent() {
        ProfileLogger.INSTANCE.logEvent("profilePhotoCorp");
    }

    public static final void logLoadComplete() {
        AppLogger.sink.log("load complete");
    }

    /**
     * Load failures are dropped, leaving the view as it was.
     */
    public static final void ignoreLoadError(Throwable e) {
    }

    public static final void logProfileCropCount(PhotoCropFragment fragment) {
        ProfileLogger.INSTANCE.logEventWithCount(fragment.getContext(), "profilePhotoCorp", 4);
    }

    /**
     * Runs on the main thread with the saved uri. Reloading that uri makes it the new sourceUri
     * and shows the saved image. cropResult is set before navigating so the back callback no
     * longer reports 0. A null uri would be sent as the string "null".
     */
    public static final void returnCropResult(PhotoCropFragment fragment, Uri uri) {
        fragment.croppedUri = uri;
        if (uri != null) {
            Disposable task = fragment.loadImageFromUri(uri);
            if (task != null) {
                fragment.disposables.add(task);
            }
        }
        Bundle result = new Bundle();

        fragment.cropResult = 1;

        result.putInt(AppKeys.INSTANCE.resultCodeKey(), -1);
        result.putString("uri", String.valueOf(fragment.croppedUri));
        FragmentKt.setFragmentResult(fragment, "REQUEST_PHOTO_CROP", result);
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
    }

    public static final void logError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending loads and crops so their callbacks do not touch the destroyed binding.
        this.disposables.dispose();
    }

    public final void postCropLog() {
        // Posted to the main looper because doFinally may run on the io thread.
        new Handler(Looper.getMainLooper()).post(() -> logCropEvent());
    }

    /**
     * Records uri as sourceUri, which onSaveInstanceState saves and cropAndSaveImage crops from.
     * frameRect may be null when no saved state was restored. Returns null when the binding or view
     * is missing, so callers add only non-null tasks to disposables.
     */
    public final Disposable loadImageFromUri(Uri uri) {
        this.sourceUri = uri;
        PhotoCropFragmentBinding binding = getBinding();
        if (binding != null) {
            CropImageView cropView = binding.cropImageView;
            if (cropView != null) {
                com.isseiaoki.simplecropview.LoadRequest load = cropView.load(uri);
                if (load != null) {
                    // The load uses a thumbnail rather than the full-size image.
                    com.isseiaoki.simplecropview.LoadRequest mode = load.useThumbnail(true);
                    if (mode != null) {
                        // A null frameRect leaves the initial frame to CropImageView.
                        com.isseiaoki.simplecropview.LoadRequest frame = mode.initialFrameRect(this.frameRect);
                        if (frame != null) {
                            io.reactivex.Completable observable = frame.executeAsCompletable();
                            if (observable != null) {
                                // Decoding runs on the io scheduler and completion is delivered on
                                // the main thread.
                                io.reactivex.Completable observableSubscribeOn = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                if (observableSubscribeOn != null) {
                                    io.reactivex.Completable observableObserveOn = observableSubscribeOn.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                                    if (observableObserveOn != null) {
                                        return observableObserveOn.subscribe(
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
        // Each branch compares v with one binding view, and a missing binding compares against
        // null, so the tap is ignored. View names do not match their modes: circleCropLayout sets
        // SQUARE, flipLayout 16:9, rotateLayout 3:4 and fixedCropLayout a 3:2 custom ratio.
        if (Objects.equals(v, binding != null ? binding.toolbarButton : null)) {
            try {
                PhotoCropFragmentBinding current = getBinding();
                if (current != null) {
                    CropImageView cropView = current.cropImageView;
                    if (cropView != null) {
                        // Rotates 90 degrees per tap, so four taps return to the start.
                        cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    }
                }
            } catch (Exception e) {
                AppLogger.sink.logError(e);
            }
        } else {
            binding = getBinding();
            if (Objects.equals(v, binding != null ? binding.undoButton : null)) {
                // Reloads the original photoPath and replaces sourceUri, so later crops start from
                // the unedited photo.
                Uri uri = Uri.parse(this.photoPath);
                Objects.requireNonNull(uri);
                Disposable task = loadImageFromUri(uri);
                if (task != null) {
                    this.disposables.add(task);
                }
            } else {
                binding = getBinding();
                if (Objects.equals(v, binding != null ? binding.confirmButton : null)) {
                    // Starts the crop pipeline. The result arrives later in returnCropResult.
                    Disposable task = cropAndSaveImage();
                    if (task != null) {
                        this.disposables.add(task);
                    }
                } else {
                    binding = getBinding();
                    if (Objects.equals(v, binding != null ? binding.circleCropLayout : null)) {
                        PhotoCropFragmentBinding current = getBinding();
                        if (current != null) {
                            CropImageView cropView = current.cropImageView;
                            if (cropView != null) {
                                cropView.setCropMode(CropImageView.CropMode.SQUARE);
                            }
                        }
                        // Highlights are cleared after the mode is set and before the tapped
                        // option is selected, so exactly one option ends up highlighted.
                        clearAspectSelection();
                        current = getBinding();
                        if (current != null) {
                            View selected = current.circleCropLayout;
                            if (selected != null) {
                                selected.setSelected(true);
                            }
                        }
                    } else {
                        binding = getBinding();
                        if (Objects.equals(v, binding != null ? binding.ratioLayout : null)) {
                            PhotoCropFragmentBinding current = getBinding();
                            if (current != null) {
                                CropImageView cropView = current.cropImageView;
                                if (cropView != null) {
                                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                                }
                            }
                            clearAspectSelection();
                            current = getBinding();
                            if (current != null) {
                                View selected = current.ratioLayout;
                                if (selected != null) {
                                    selected.setSelected(true);
                                }
                            }
                        } else {
                            binding = getBinding();
                            if (Objects.equals(v, binding != null ? binding.fixedCropLayout : null)) {
                                PhotoCropFragmentBinding current = getBinding();
                                if (current != null) {
                                    CropImageView cropView = current.cropImageView;
                                    if (cropView != null) {
                                        // No CropMode constant is used here; a 3:2 custom ratio is
                                        // set directly.
                                        cropView.setCustomRatio(3, 2);
                                    }
                                }
                                clearAspectSelection();
                                current = getBinding();
                                if (current != null) {
                                    View selected = current.fixedCropLayout;
                                    if (selected != null) {
                                        selected.setSelected(true);
                                    }
                                }
                            } else {
                                binding = getBinding();
                                if (Objects.equals(v, binding != null ? binding.flipLayout : null)) {
                                    PhotoCropFragmentBinding current = getBinding();
                                    if (current != null) {
                                        CropImageView cropView = current.cropImageView;
                                        if (cropView != null) {
                                            cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                                        }
                                    }
                                    clearAspectSelection();
                                    current = getBinding();
                                    if (current != null) {
                                        View selected = current.flipLayout;
                                        if (selected != null) {
                                            selected.setSelected(true);
                                        }
                                    }
                                } else {
                                    binding = getBinding();
                                    if (Objects.equals(v, binding != null ? binding.rotateLayout : null)) {
                                        PhotoCropFragmentBinding current = getBinding();
                                        if (current != null) {
                                            CropImageView cropView = current.cropImageView;
                                            if (cropView != null) {
                                                cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                                            }
                                        }
                                        clearAspectSelection();
                                        current = getBinding();
                                        if (current != null) {
                                            View selected = current.rotateLayout;
                                            if (selected != null) {
                                                selected.setSelected(true);
                                            }
                                        }
                                    } else {
                                        binding = getBinding();
                                        if (Objects.equals(v, binding != null ? binding.freeCropLayout : null)) {
                                            PhotoCropFragmentBinding current = getBinding();
                                            if (current != null) {
                                                CropImageView cropView = current.cropImageView;
                                                if (cropView != null) {
                                                    cropView.setCropMode(CropImageView.CropMode.FREE);
                                                }
                                            }
                                            clearAspectSelection();
                                            current = getBinding();
                                            if (current != null) {
                                                View selected = current.freeCropLayout;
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
     * Unselects all six aspect options. Each option branch in onAspectOptionClicked calls it
     * before selecting its own view.
     */
    public final void clearAspectSelection() {
        PhotoCropFragmentBinding binding = getBinding();
        if (binding != null) {
            View view = binding.circleCropLayout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.ratioLayout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.fixedCropLayout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.flipLayout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.rotateLayout;
            if (view != null) {
                view.setSelected(false);
            }
        }
        binding = getBinding();
        if (binding != null) {
            View view = binding.freeCropLayout;
            if (view != null) {
                view.setSelected(false);
            }
        }
    }

    /**
     * Routes the mode through onAspectOptionClicked so the crop mode and highlight are set exactly
     * as a tap would set them. CUSTOM maps to freeCropLayout and FREE. A mode outside these six
     * changes neither.
     */
    public final void applyCropMode(AppKeys.CropMode mode, int isCropRatio) {
        // The option row only controls visibility; the mode below is applied whether the row is
        // shown or hidden.
        if (isCropRatio == 1) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                View view = binding.optionLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                View view = binding.optionLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
        RelativeLayout layout = null;
        if (mode == AppKeys.CropMode.SQUARE) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.circleCropLayout;
            }
            // Throws if the binding or view is missing, rather than skipping the mode.
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.RATIO_4_3) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.ratioLayout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.RATIO_3_2) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.fixedCropLayout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.RATIO_16_9) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.flipLayout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.RATIO_3_4) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.rotateLayout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        } else if (mode == AppKeys.CropMode.CUSTOM) {
            PhotoCropFragmentBinding binding = getBinding();
            if (binding != null) {
                layout = binding.freeCropLayout;
            }
            Objects.requireNonNull(layout);
            onAspectOptionClicked(layout);
        }
    }

    public final void postProfileCropLog() {
        // Posted to the main looper because doOnSubscribe runs on the io thread chosen by
        // subscribeOn.
        new Handler(Looper.getMainLooper()).post(() -> logProfileCropCount(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current crop rectangle and source uri for onCreate to read back. A missing view
        // stores null, and any exception is only logged so saving state never fails.
        super.onSaveInstanceState(outState);
        try {
            PhotoCropFragmentBinding binding = getBinding();
            RectF actualCropRect = null;
            if (binding != null) {
                CropImageView cropView = binding.cropImageView;
                if (cropView != null) {
                    // Read from the view, not the frameRect field, so the user's current frame is
                    // saved.
                    actualCropRect = cropView.getActualCropRect();
                }
            }
            outState.putParcelable("FrameRect", actualCropRect);
            Uri uri = null;
            binding = getBinding();
            if (binding != null) {
                CropImageView cropView = binding.cropImageView;
                if (cropView != null) {
                    // Saves the view's own source uri, which onCreate restores into sourceUri.
                    uri = cropView.getSourceUri();
                }
            }
            outState.putParcelable("SourceUri", uri);
        } catch (Exception e) {
            AppLogger.sink.logError(e);
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("requestCode")) {
                setRequestCode(bundle.getInt("requestCode"));
            }

            String photoPathStr = bundle.getString("photoPath");
            // photoPath is required, and a bundle without it throws here.
            this.photoPath = Objects.requireNonNull(photoPathStr);

            if (bundle.containsKey("cropMode")) {
                int cropModeId = bundle.getInt("cropMode");
                // An id that fromId cannot map throws here rather than falling back to CUSTOM.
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
        initToolbar(binding != null ? binding.toolbar : null, null);

        String path = this.photoPath;
        if (path != null) {
            Uri uri = Uri.parse(path);
            // Until a crop finishes, croppedUri points at the source photo.
            this.croppedUri = uri;
            Objects.requireNonNull(uri);
            Disposable task = loadImageFromUri(uri);
            if (task != null) {
                this.disposables.add(task);
            }
        }
        // Applied right after the load starts. The load itself completes later on the main thread.
        applyCropMode(this.cropMode, this.cropRatio);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Runs before onViewReady. The frame is kept for the first load, but that load
            // replaces sourceUri with photoPath.
            this.frameRect = (RectF) bundle.getParcelable("FrameRect");
            this.sourceUri = (Uri) bundle.getParcelable("SourceUri");
        }
    }

    public final Uri createCropOutputUri(Context context, Bitmap.CompressFormat compressFormat) {
        // Without a context the directory is empty, so the path starts with "/".
        String outputDir = context != null ? AppUtils.Companion.getDcimSubDirectory(context, "/stamp_temp") : "";

        Date now = new Date();
        // Names have one-second resolution, so two crops in the same second get the same title.
        String fileTitle = "stamp_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(now);
        String baseFileName = fileTitle + ".jpg";
        String fullPath = outputDir + "/" + baseFileName;

        Location location = new Location("");
        // Also stores the new uri in croppedUri. requireContext throws if the fragment is detached
        // when this runs on the io thread.
        return this.croppedUri = AppUtils.Companion.saveMediaEntry(requireContext(), fullPath, fileTitle, fileTitle, "stamp_temp", now.getTime(), 0, location);
    }

    public final Uri createDefaultCropUri() {
        return createCropOutputUri(getContext(), this.compressFormat);
    }

    public final Disposable cropAndSaveImage() {
        PhotoCropFragmentBinding binding = getBinding();
        if (binding != null) {
            CropImageView cropView = binding.cropImageView;
            if (cropView != null) {
                // Crops from sourceUri, the last uri loaded into the view.
                com.isseiaoki.simplecropview.CropRequest cropRequest = cropView.crop(this.sourceUri);
                if (cropRequest != null) {
                    Single resultTask = cropRequest.executeAsSingle();
                    if (resultTask != null) {
                        // Scales and saves the crop, and emits the uri of the saved file.
                        Single resultScaledTask = resultTask.flatMap(bitmap -> cropScaledBitmap(this, (Bitmap) bitmap));
                        if (resultScaledTask != null) {
                            Single withStartLog = resultScaledTask.doOnSubscribe(disposable -> onCropStarted(this, (Disposable) disposable));
                            if (withStartLog != null) {
                                Single withFinishLog = withStartLog.doFinally(() -> onCropFinished(this));
                                if (withFinishLog != null) {
                                    // The crop, scale and save run on the io scheduler, and the
                                    // uri is delivered on the main thread.
                                    Single subscribedTask = withFinishLog.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                    if (subscribedTask != null) {
                                        Single observedTask = subscribedTask.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                                        if (observedTask != null) {
                                            // On error only the stack trace is printed. No result
                                            // is set and the fragment stays open.
                                            return observedTask.subscribe(uri -> returnCropResult(this, (Uri) uri),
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
