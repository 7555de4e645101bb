/*
 * Shows a photo (the edited version if there is one, else the original) with an optional sticker
 * on top, and lets the user pick a timestamp style for it. Image data comes in through the
 * fragment arguments and is passed to the timestamp and menu views. Any earlier choice stored as
 * JSON in that data is then restored. View-model changes redraw the timestamp with the current
 * name. Saving turns the name and selected menu position into JSON and returns it to the previous
 * screen under "REQUEST_TIMESTAMP_PHOTO" with code -1, while back returns code 0 with no JSON.
 */
package com.meldatro.apps.stamp.ui.main.timestamp;

import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.databinding.FragmentTimestampBinding;

import androidx.activity.OnBackPressedCallback;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.data.TimestampData;
import com.fasterxml.jackson.core.type.TypeReference;

import common.utils.JsonMapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Reflection;

import model.MultiImageInfoData;

import adapter.SelectableItem;

import constants.AppKeys;

import logging.AppLogger;

import viewmodel.EditorViewModel;

import image.ImageUtils;

public final class TimestampFragment extends BaseFragment<FragmentTimestampBinding, EditorViewModel> {

    /**
     * Current timestamp style name, passed to the timestamp view on every redraw; it stays
     * "ORIGINAL" until a selection or a restored JSON replaces it.
     */
    public String timestampName = "ORIGINAL";
    /**
     * Arguments-supplied image data; it is null when the arguments lack the key or hold another
     * type.
     */
    public MultiImageInfoData multiImageInfo;
    /**
     * Starts as the original URI and is replaced by the edited URI in loadPhotoImages when one
     * exists.
     */
    public String photoUri;
    /**
     * 0 while editing, 1 once a save has begun; both the back callback and onSaveClick check it.
     */
    public int mode;
    /**
     * Last JSON built by sendResultAndPop, holding the timestampName and selectPosition keys.
     */
    public String timestampInfo;

    /**
     * Back only reports when no save has started. onSaveClick sets mode to 1 first, so a
     * later back press sends no second result.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            AppLogger.Companion.log("onBackPressedCallback");
            if (mode == 0) {
                Bundle bundle = new Bundle();
                // Code 0 here marks a cancel, unlike the -1 that a save sends under the same
                // request key.
                bundle.putInt(AppKeys.INSTANCE.resultCodeKey(), 0);
                TimestampFragment.this.getParentFragmentManager().setFragmentResult("REQUEST_TIMESTAMP_PHOTO", bundle);
                androidx.navigation.fragment.NavHostFragment.findNavController(TimestampFragment.this).navigateUp();
            }
        }
    };

    public TimestampFragment() {
        // Hands the layout and the view model's Kotlin class to the base fragment, which supplies
        // getBinding and getViewModel.
        super(R.layout.fragment_timestamp, Reflection.getOrCreateKotlinClass(EditorViewModel.class));
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        // Passing this fragment as owner ties the callback to its lifecycle, so it is removed when
        // the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        Bundle args = getArguments();
        if (args != null && args.containsKey(AppKeys.INSTANCE.multiInfoKey())) {
            String key = AppKeys.INSTANCE.multiInfoKey();
            // API 33 and later use the typed lookup; older versions read untyped and keep the
            // value only if it is MultiImageInfoData.
            if (Build.VERSION.SDK_INT >= 33) {
                multiImageInfo = args.getParcelable(key, MultiImageInfoData.class);
            } else {
                Parcelable parcelable = args.getParcelable(key);
                multiImageInfo = parcelable instanceof MultiImageInfoData ? (MultiImageInfoData) parcelable : null;
            }
            MultiImageInfoData imageInfo = multiImageInfo;
            photoUri = (imageInfo != null) ? imageInfo.getOriginalUri() : null;

            AppLogger.Companion.log("PHOTO_MULTI_INFO : " + multiImageInfo);

            // Both views get the same data, which may be null, before observers and image loading
            // start.
            FragmentTimestampBinding binding = (FragmentTimestampBinding) getBinding();
            if (binding != null && binding.timestampView != null) {
                binding.timestampView.setMultiImageInfoData(multiImageInfo);
            }
            FragmentTimestampBinding menuBinding = (FragmentTimestampBinding) getBinding();
            if (menuBinding != null && menuBinding.timestampMenuView != null) {
                menuBinding.timestampMenuView.settingTimestampList(multiImageInfo);
            }
        }

        // The order matters: loadPhotoImages inside setupViews reads the photoUri set above, and
        // observers exist before any restored selection triggers a redraw.
        setupListeners();
        setupAppBar();
        observeViewModel();
        setupViews();
    }

    private void setupListeners() {
    }

    private void setupAppBar() {
    }

    private void observeViewModel() {
        // A selection is the only event that changes the name; the other four only redraw with the
        // current name and ignore their values.
        getViewModel().getSelectedTimestamp().observe(this, it -> onTimestampSelected(this, it));
        getViewModel().getTimestampColor().observe(this, it -> refreshForColor(this, it));
        getViewModel().getTimestampText().observe(this, it -> refreshForText(this, it));
        getViewModel().getDateTimeText().observe(this, it -> refreshForDateTime(this, it));
        getViewModel().getTimeShadow().observe(this, it -> refreshForShadow(this, it));
    }

    private void setupViews() {
        FragmentTimestampBinding binding = (FragmentTimestampBinding) getBinding();
        initToolbar(binding != null ? binding.toolbar : null, null);
        FragmentTimestampBinding toolbarBinding = (FragmentTimestampBinding) getBinding();
        if (toolbarBinding != null && toolbarBinding.toolbar != null) {
            // Zero elevation removes the toolbar's shadow.
            toolbarBinding.toolbar.setElevation(0);
        }
        // The photo loads first; restoring the saved timestamp only posts a task that runs on a
        // later main-loop turn.
        loadPhotoImages();
        loadSavedTimestamp();
    }

    private static final void refreshForColor(TimestampFragment o, int it) {
        // The colour value is not used here; the redraw is asked for with the current name only.
        o.updateTimestampView(o.timestampName);
    }

    private static final void refreshForText(TimestampFragment o, String it) {
        o.updateTimestampView(o.timestampName);
    }

    private static final void refreshForDateTime(TimestampFragment o, String it) {
        o.updateTimestampView(o.timestampName);
    }

    private static final void refreshForShadow(TimestampFragment o, boolean it) {
        o.updateTimestampView(o.timestampName);
    }

    private static final void sendResultAndPop(TimestampFragment o) {
        // Setting mode again keeps it 1 even if this runs without onSaveClick.
        o.mode = 1;
        Bundle bundle = new Bundle();
        bundle.putInt(AppKeys.INSTANCE.resultCodeKey(), -1);
        o.timestampInfo = o.buildTimestampInfo();
        // The key is left out when the JSON is empty, so the receiver must treat it as optional.
        if (!TextUtils.isEmpty(o.timestampInfo)) {
            bundle.putString("timestampInfo", o.timestampInfo);
        }
        o.getParentFragmentManager().setFragmentResult("REQUEST_TIMESTAMP_PHOTO", bundle);
        // The result is registered before navigating up, so the previous screen can receive it
        // when it resumes.
        androidx.navigation.fragment.NavHostFragment.findNavController(o).navigateUp();
    }

    private static final void applySelectedPosition(TimestampFragment o, Integer position, HashMap<String, Object> timestampMap) {
        FragmentTimestampBinding binding = (FragmentTimestampBinding) o.getBinding();
        if (binding != null && binding.timestampMenuView != null) {
            SelectableItem adapter = binding.timestampMenuView.getRecyclerAdapter();
            if (adapter != null) {
                // requireNonNull throws NullPointerException if the stored JSON had no Integer
                // selectPosition.
                adapter.setSelectPosition(Objects.requireNonNull(position));
            }
        }
        FragmentTimestampBinding refreshBinding = (FragmentTimestampBinding) o.getBinding();
        if (refreshBinding != null && refreshBinding.timestampMenuView != null) {
            RecyclerView.Adapter adapter = refreshBinding.timestampMenuView.getRecyclerAdapter();
            if (adapter != null) {
                // The whole list is redrawn so that the old and new selected rows both update.
                adapter.notifyDataSetChanged();
            }
        }
        Object nameObj = timestampMap != null ? timestampMap.get("timestampName") : null;
        String name = nameObj instanceof String ? (String) nameObj : null;
        // String.valueOf turns a missing name into the text "null", which is then used as the
        // style name.
        String nameText = String.valueOf(name);
        o.setTimestampName(nameText);
        AppLogger.Companion.log("timestampName : " + o.timestampName);
        o.updateTimestampView(o.timestampName);
    }

    private void loadSavedTimestamp() {
        AppLogger.Companion logger = AppLogger.Companion;
        logger.log("intLoadTimestamp dateTime : " + (multiImageInfo != null ? multiImageInfo.getDateTime() : null));

        MultiImageInfoData imageInfo = multiImageInfo;
        // Without stored JSON nothing is restored, and the name and menu keep their defaults.
        String json = (imageInfo != null) ? imageInfo.getTimestampInfo() : null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonMapper mapper = JsonMapper.Companion.getInstance();
                // With {"timestampName":"A","selectPosition":2} this gives a map from which the
                // posted task selects row 2 and sets the name to "A".
                HashMap<String, Object> timestampMap = mapper != null ? (HashMap<String, Object>) mapper.readValue(multiImageInfo != null ? multiImageInfo.getTimestampInfo() : null, new TypeReference<HashMap<String, Object>>() {
                }) : null;
                logger.log("timestampMap : " + timestampMap);

                Object positionObj = timestampMap != null ? timestampMap.get("selectPosition") : null;
                // A position that is not read back as an Integer becomes null here.
                Integer position = positionObj instanceof Integer ? (Integer) positionObj : null;

                // UI 작업을 메인 스레드에서 실행
                new Handler(Looper.getMainLooper()).post(() -> applySelectedPosition(this, position, timestampMap));
            } catch (Exception e) {
                // Parse failures are only printed, so the screen keeps its defaults.
                e.printStackTrace();
            }
        }
    }

    private static final void onTimestampSelected(TimestampFragment o, TimestampData it) {
        String name = it.getName();
        // A selected item with a null name throws here before any state changes.
        Objects.requireNonNull(name);
        o.setTimestampName(name);
        AppLogger.Companion.log("선택 타임스탬프 : " + it);
        o.updateTimestampView(o.timestampName);
    }

    private void loadPhotoImages() {
        // 편집된 이미지가 있으면 우선 사용, 없으면 원본 이미지 사용
        if (!TextUtils.isEmpty(multiImageInfo != null ? multiImageInfo.getEditedUri() : null)) {
            photoUri = multiImageInfo != null ? multiImageInfo.getEditedUri() : null;
        }
        Uri photoMainUri = Uri.parse(photoUri);
        // The decoded size of the main image is reused as the target size for both the photo and
        // the sticker, so the two layers match.
        Point bitmapSize = ImageUtils.getBitmapSize(photoMainUri, requireActivity());
        // A request scaled by 0.4 serves as the thumbnail shown while the full image loads.
        com.bumptech.glide.RequestBuilder glideRequest = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).asDrawable().sizeMultiplier(0.4F);

        // Transparent placeholder and error drawables mean nothing shows while loading or after a
        // failure.
        com.bumptech.glide.request.BaseRequestOptions glideBuilder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                .load(photoMainUri).placeholder(android.R.color.transparent)).error(android.R.color.transparent)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .override(bitmapSize.x, bitmapSize.y);

        com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC;
        com.bumptech.glide.RequestBuilder photoRequest = ((com.bumptech.glide.RequestBuilder) glideBuilder.diskCacheStrategy(diskCacheStrategy)).thumbnail(glideRequest);
        FragmentTimestampBinding binding = (FragmentTimestampBinding) getBinding();
        AppCompatImageView photoView = binding != null ? binding.photoImageView : null;
        // The binding must exist at this point; a missing image view throws NullPointerException.
        Objects.requireNonNull(photoView);
        photoRequest.into(photoView);
        // 스티커가 있으면 스티커 로딩
        if (!TextUtils.isEmpty(multiImageInfo != null ? multiImageInfo.getStickerUri() : null)) {
            Uri stickerMainUri = Uri.parse(multiImageInfo != null ? multiImageInfo.getStickerUri() : null);
            // Same setup as the photo plus centerCrop, drawn into the separate sticker view above
            // it.
            com.bumptech.glide.RequestBuilder stickerRequest = ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                    .load(stickerMainUri).placeholder(android.R.color.transparent)).error(android.R.color.transparent)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .override(bitmapSize.x, bitmapSize.y)).centerCrop()).diskCacheStrategy(diskCacheStrategy))
                    .thumbnail((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).asDrawable().sizeMultiplier(0.4F));
            FragmentTimestampBinding stickerBinding = (FragmentTimestampBinding) getBinding();
            AppCompatImageView stickerView = stickerBinding != null ? stickerBinding.stickerImageView : null;
            Objects.requireNonNull(stickerView);
            stickerRequest.into(stickerView);
        }
    }

    /**
     * The result is built and sent on a later main-loop turn, not inside the click itself. Mode 1
     * is set at once, so a second tap or a back press before that turn sends nothing more.
     */
    public final void onSaveClick(View v) {
        // The check plus the early assignment let only the first tap post a save task.
        if (mode == 1) return;
        mode = 1;
        // UI 작업을 메인 스레드에서 실행
        new Handler(Looper.getMainLooper()).post(() -> sendResultAndPop(this));
    }

    public final void updateTimestampView(String timestampTag) {
        FragmentTimestampBinding binding = (FragmentTimestampBinding) getBinding();
        // Does nothing when the binding or view is not available.
        if (binding != null && binding.timestampView != null) {
            binding.timestampView.settingTimeStamp(timestampTag);
        }
    }

    public final void setTimestampName(String value) {
        this.timestampName = value;
    }

    public final String buildTimestampInfo() {
        // The two keys written here are the ones loadSavedTimestamp reads back, so stored JSON
        // restores the same name and menu row.
        Map map = new HashMap();
        map.put("timestampName", timestampName);

        FragmentTimestampBinding binding = (FragmentTimestampBinding) getBinding();
        SelectableItem adapter = binding != null && binding.timestampMenuView != null ? binding.timestampMenuView.getRecyclerAdapter() : null;
        Integer selectedPos = adapter != null ? adapter.getSelectPosition() : null;
        // Throws NullPointerException if the menu adapter is unavailable, so this must run while
        // the view exists.
        Objects.requireNonNull(selectedPos);
        map.put("selectPosition", selectedPos);

        JsonMapper mapper = JsonMapper.Companion.getInstance();
        // For example, the default state with row 0 selected gives JSON holding timestampName
        // "ORIGINAL" and selectPosition 0.
        String json = mapper != null ? mapper.toJson(map) : null;
        Objects.requireNonNull(json);
        return json;
    }
}
