/*
 * Shows a list of images as horizontal, snapping pages and lets the user open a crop, filter,
 * sticker/text or timestamp editor for the page in view. Each editor's result is written back into
 * that page's MultiImageInfoData, and then only that page is redrawn. onViewReady must read the
 * arguments before setupContent builds the list, loads an interstitial ad and registers the result
 * listeners. The scroll listener keeps currentPosition, the toolbar label and the crop button in
 * step with the visible page. Saving captures each page's stamp view as PNG bytes and sends them,
 * with the list, to StampSaveService.
 */
package com.meldatro.apps.stamp.ui.main.preview

import adapters.MultiEditAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.util.NullCheckUtils
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.services.file.StampSaveService
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import common.utils.AppUtils
import constants.AppKeys
import model.MultiImageInfoData
import app.databinding.MultiEditPreviewBinding
import java.io.ByteArrayOutputStream
import logging.AppLogger
import viewmodel.EditorViewModel

class MultiEditPreviewFragment : BaseFragment<MultiEditPreviewBinding, EditorViewModel>(R.layout.fragment_multi_edit_preview, EditorViewModel::class) {

    /**
     * Shared by every handler below, always indexed by currentPosition; it stays null until
     * onViewReady reads it from the arguments, and every use asserts it is non-null.
     */
    private var multiImageInfoList: ArrayList<MultiImageInfoData>? = null
    /**
     * Index of the page in view: seeded from the arguments and then updated by the scroll
     * listener. Editor results are applied to whatever page it names when they arrive.
     */
    private var currentPosition: Int = 0
    private var editMode: Int = 0
    /**
     * Read from the arguments, then passed both to the view model's image setup and to the crop
     * editor.
     */
    private var ratio: Int = 0
    private var resultCode: Int = 0
    /**
     * Stays null until the load callback succeeds; until then the safe call in showInterstitialAd
     * shows nothing.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Lazy, so Glide.with(this) runs on first use in setupRecyclerView, once the fragment is
     * attached, and Glide's requests follow this fragment's lifecycle.
     */
    private val adapter: MultiEditAdapter by lazy { createAdapter() }

    fun createAdapter() : MultiEditAdapter{
        return MultiEditAdapter(Glide.with(this))
    }

    /**
     * Defaults used when the arguments carry no crop settings; both values are forwarded unchanged
     * to the crop editor.
     */
    private var cropMode: AppKeys.CropMode = AppKeys.CropMode.SQUARE
    private var cropRatio = 1
    private var tag = -1

    private fun prepareState() {
    }

    /**
     * The adapter is attached before the view model fills the images, then a full refresh draws
     * every page and the list jumps to the starting page.
     */
    private fun setupContent() {
        initToolbar(binding?.toolbar, binding?.titleView)
        binding?.toolbar?.elevation = 0f

        initAdMobInterstitialAd()
        setupRecyclerView()

        viewModel.setupImages(adapter.getItemList(), multiImageInfoList, ratio)

        adapter.notifyDataSetChanged()
        binding?.thumbnailList?.scrollToPosition(currentPosition)
        // The label is 1-based: with five images and currentPosition 2 it reads "3/5".
        setToolbarTitle(formatPageLabel(currentPosition))

        // Register fragment results
        setFragmentResultListener("REQUEST_PHOTO_CROP") { _, bundle -> onCropResult(bundle) }
        // Each listener updates the page at currentPosition, so that index must not change between
        // opening an editor and receiving its result.
        setFragmentResultListener("REQUEST_FILTER_PHOTO") { _, bundle -> onFilterResult(bundle) }
        setFragmentResultListener("REQUEST_STICKER_PHOTO") { _, bundle -> onStickerResult(bundle) }
        setFragmentResultListener("REQUEST_TIMESTAMP_PHOTO") { _, bundle -> onTimestampResult(bundle) }
    }

    private fun prepareArguments() {
    }

    private fun prepareData() {
    }

    /**
     * Acts only when the bundle carries a result code equal to RESULT_OK. The filter info string
     * and the edited URI are stored separately, and only a new URI triggers a redraw of the page.
     */
    private fun onFilterResult(bundle: Bundle) {
        // Handle filter result
        if (bundle.containsKey(AppKeys.resultCodeKey()) && bundle.getInt(AppKeys.resultCodeKey()) == Activity.RESULT_OK) {
            // Handle the common data
            val info = bundle.getString("imageFilterInfo")
            if (info != null) {
                AppLogger.log("imageFilterInfo : $info")
                multiImageInfoList!![currentPosition].filterInfo = info
            }

            val uri = bundle.getString("uri")
            if (uri != null) {
                AppLogger.log("uri : $uri")
                val parsedUri = Uri.parse(uri)
                if (parsedUri != null) {
                    multiImageInfoList!![currentPosition].editedUri = parsedUri.toString()
                    adapter.notifyPageChanged(currentPosition)
                }
            }
        }
    }

    /**
     * Same shape as onFilterResult, but the URI lands in stickerUri. That field is what editPhoto
     * clears when the user agrees to remove stickers before cropping.
     */
    private fun onStickerResult(bundle: Bundle) {
        // Handle sticker result
        if (bundle.containsKey(AppKeys.resultCodeKey()) && bundle.getInt(AppKeys.resultCodeKey()) == Activity.RESULT_OK) {
            // Handle the common data
            val info = bundle.getString("stickerInfo")
            if (info != null) {
                AppLogger.log("stickerInfo : $info")
                multiImageInfoList!![currentPosition].stickerInfo = info
            }

            val uri = bundle.getString("uri")
            if (uri != null) {
                AppLogger.log("uri : $uri")
                val parsedUri = Uri.parse(uri)
                if (parsedUri != null) {
                    multiImageInfoList!![currentPosition].stickerUri = parsedUri.toString()
                    adapter.notifyPageChanged(currentPosition)
                }
            }
        }
    }

    /**
     * Only an info string is returned here; the page is redrawn whenever that string is present.
     */
    private fun onTimestampResult(bundle: Bundle) {
        // Handle timestamp result
        if (bundle.containsKey(AppKeys.resultCodeKey()) && bundle.getInt(AppKeys.resultCodeKey()) == Activity.RESULT_OK) {
            // Handle the common data
            val info = bundle.getString("timestampInfo")
            if (info != null) {
                AppLogger.log("timestampInfo : $info")
                multiImageInfoList!![currentPosition].timestampInfo = info
                adapter.notifyPageChanged(currentPosition)
            }
        }
    }

    /**
     * A successful crop makes the returned URI the page's new original. It clears editedUri and
     * filterInfo, because they were made from the old source, and sets type to 1. A cancel just
     * redraws the page, and any other code is ignored.
     */
    private fun onCropResult(bundle: Bundle) {
        // Handle crop result
        if (bundle.containsKey(AppKeys.resultCodeKey())) {
            val code = bundle.getInt(AppKeys.resultCodeKey())
            when (code) {
                Activity.RESULT_OK -> {
                    val uri = bundle.getString("uri")
                    if (uri != null) {
                        val parsedUri = Uri.parse(uri)
                        if (parsedUri != null) {
                            val info = multiImageInfoList!![currentPosition]
                            // Type 1 makes the scroll listener hide the crop button and makes
                            // editPhoto refuse, so each page can be cropped only once from this
                            // screen.
                            info.type = 1
                            info.originalUri = parsedUri.toString()
                            info.editedUri = ""
                            info.filterInfo = ""

                            adapter.notifyPageChanged(currentPosition)
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                    adapter.notifyPageChanged(currentPosition)
                }
            }
        }
    }

    /**
     * The unit id comes from a string preference. The ad is loaded in the background and stored on
     * success; the full-screen callbacks only log.
     */
    fun initAdMobInterstitialAd() {
        val context = context ?: return

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            AppUtils.getStringPref(context, "admob_interstitial_ad_unitId", ""),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    AppLogger.log("initAdMobInterstitialAd onAdFailedToLoad : ${loadAdError.message}")
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    AppLogger.log("initAdMobInterstitialAd onAdLoaded")
                    interstitialAd = ad
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            AppLogger.log("initAdMobInterstitialAd onAdDismissedFullScreenContent")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            AppLogger.log("initAdMobInterstitialAd onAdFailedToShowFullScreenContent")
                        }

                        override fun onAdImpression() {
                            AppLogger.log("initAdMobInterstitialAd onAdImpression")
                        }

                        override fun onAdShowedFullScreenContent() {
                            AppLogger.log("initAdMobInterstitialAd onAdShowedFullScreenContent")
                        }
                    })
                }
            }
        )
    }

    /**
     * A horizontal LinearLayoutManager plus PagerSnapHelper makes each swipe settle on a single
     * page.
     */
    private fun setupRecyclerView() {
        binding?.thumbnailList?.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Clearing first keeps repeated setup from stacking scroll listeners that would each
            // update the state.
            recyclerView.clearOnScrollListeners()

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // While a page is half scrolled none is completely visible (NO_POSITION): the
                    // last page in view stays current.
                    if (position == RecyclerView.NO_POSITION) return
                    currentPosition = position

                    // Always true here, because the NO_POSITION case returned above.
                    if (position != RecyclerView.NO_POSITION) {
                        setToolbarTitle(formatPageLabel(position))
                    }

                    // INVISIBLE rather than GONE keeps the button's space, so the other tool
                    // buttons do not shift between pages.
                    val photoInfo = multiImageInfoList!![currentPosition]
                    if (photoInfo.type == 1){
                        binding?.cropToolButton?.visibility = View.INVISIBLE
                    } else {
                        binding?.cropToolButton?.visibility = View.VISIBLE
                    }
                }
            })
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Matches the clicked view by identity against the binding's buttons. Every tool acts on
     * currentPosition, and the sticker and text tools share one editor that differs only by the
     * type string.
     */
    fun onClick(v: View) {
        when (v) {
            binding?.applyButton -> { saveEditedImage() }
            binding?.cropToolButton -> { editPhoto(currentPosition) }
            binding?.filterToolButton -> { openPhotoDetail(currentPosition) }
            binding?.stickerToolButton -> { openEditor(currentPosition, "image") }
            binding?.textToolButton -> { openEditor(currentPosition, "text") }
            binding?.timestampToolButton -> { openTimestampEditor(currentPosition) }
        }
    }

    /**
     * Arguments are read first because setupContent relies on the list, currentPosition and ratio
     * being set.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            if (bundle.containsKey("requestCode")) {
                setRequestCode(bundle.getInt("requestCode"))
            }

            // From TIRAMISU on, the typed overload is used; older releases fall back to the
            // untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                multiImageInfoList = bundle.getParcelableArrayList(AppKeys.multiImageInfoListKey(), MultiImageInfoData::class.java)
            } else {
                multiImageInfoList = bundle.getParcelableArrayList(AppKeys.multiImageInfoListKey())
            }

            // getInt gives 0 for a missing key, so without it the screen opens on the first page.
            currentPosition = bundle.getInt(AppKeys.currentPositionKey())
            editMode = bundle.getInt(AppKeys.editModeKey())

            if (bundle.containsKey("cropMode")){
                // The stored value must map to a CropMode; the non-null assertion fails otherwise.
                cropMode = AppKeys.CropMode.fromValue(bundle.getInt("cropMode"))!!
            }

            if (bundle.containsKey("isCropRatio")) {
                cropRatio = bundle.getInt("isCropRatio")
            }

            if (bundle.containsKey(AppKeys.ratioKey())){
                ratio = bundle.getInt(AppKeys.ratioKey())
            }

            if (bundle.containsKey("tag")) {
                tag = bundle.getInt("tag")
            }

            AppLogger.log("multiImageInfoList : $multiImageInfoList, currentPhotoPosition : $currentPosition, mEditMode : $editMode")
        }

        prepareState()
        prepareArguments()
        prepareData()
        setupContent()
    }

    /**
     * Only pages not yet cropped (type 0) can be cropped. If the page has stickers, a dialog asks
     * to clear them first, and on OK this method runs again, now taking the crop branch. The crop
     * starts from the filtered image when one exists, otherwise from the original.
     */
    fun editPhoto(currentPosition: Int) {
        val photoInfo = multiImageInfoList!![currentPosition]

        if (photoInfo.type == 0) {
            if (!TextUtils.isEmpty(photoInfo.stickerInfo)) {
                context?.let {
                    val dialog = MaterialDialog(it)
                    dialog.message(R.string.sticker_clear_message)
                    dialog.positiveButton(android.R.string.ok) {
                        photoInfo.stickerInfo = ""
                        photoInfo.stickerUri = ""
                        // The parameter shadows the field, so the fragment's currentPosition is
                        // named explicitly for the re-entry.
                        editPhoto(this@MultiEditPreviewFragment.currentPosition)
                    }
                    dialog.negativeButton(android.R.string.cancel) { }
                    dialog.show()
                }
            } else {
                val originUri = Uri.parse(photoInfo.originalUri)
                val editedUri = if (!TextUtils.isEmpty(photoInfo.editedUri)) Uri.parse(photoInfo.editedUri) else originUri

                val description = Bundle().apply {
                    this.putString("type", "gallery")
                    putString("photoPath", editedUri.toString())
                    putInt("cropMode", cropMode.value)
                    putInt("isCropRatio", cropRatio)
                    putInt(AppKeys.ratioKey(), ratio)
                    // The fixed request code 5 travels with the crop request.
                    putInt("requestCode", 5)
                }

                findNavController().navigate(R.id.action_navigation_multi_edit_preview_to_navigation_photo_edit, description)
            }
        } else {
            AppLogger.log("편집 안됨")
        }
    }

    /**
     * Sends the page's info as a parcel to the detail screen.
     */
    fun openPhotoDetail(currentPosition: Int) {
        val photoInfo = multiImageInfoList!![currentPosition]
        val description = Bundle().apply { this.putParcelable(AppKeys.photoInfoKey(), photoInfo) }
        findNavController().navigate(R.id.action_navigation_multi_edit_preview_to_navigation_multi_edit_preview_detail, description)
    }

    /**
     * Used for both the sticker and the text tools; the type string tells the editor which one to
     * open.
     */
    fun openEditor(currentPosition: Int, type: String) {
        val photoInfo = multiImageInfoList!![currentPosition]
        val description = Bundle().apply {
            putString(AppKeys.typeKey(), type)
            putParcelable(AppKeys.photoInfoKey(), photoInfo)
        }
        findNavController().navigate(R.id.action_navigation_multi_edit_preview_to_navigation_multi_edit_photo_editor, description)
    }

    /**
     * Sends the page's info as a parcel to the timestamp editor.
     */
    fun openTimestampEditor(currentPosition: Int) {
        val photoInfo = multiImageInfoList!![currentPosition]
        AppLogger.log("moveTimestampFragment PHOTO_MULTI_INFO : $photoInfo")
        val description = Bundle().apply {
            putParcelable(AppKeys.photoInfoKey(), photoInfo)
        }
        findNavController().navigate(R.id.action_navigation_multi_edit_preview_to_navigation_multi_edit_photo_timestamp, description)
    }

    /**
     * One slot per image; slots for pages with no captured view stay null. The capture is posted
     * to the bottom bar's queue, so it runs after the current click handling finishes rather than
     * inside it.
     */
    fun saveEditedImage() {
        scheduleInterstitialAd()
        context?.let { context ->
            val bytes = arrayOfNulls<ByteArray>(multiImageInfoList!!.size)
            binding?.bottomBar?.post { startSaveService(bytes, context) }
        }
    }

    fun scheduleInterstitialAd() {
        // A zero delay still queues the ad on the main looper, so it runs after this click handler
        // returns rather than within it.
        Handler(Looper.getMainLooper()).postDelayed({ showInterstitialAd() }, 0L)
    }

    /**
     * The counter starts at 1 and goes up on every save. An ad shows only when the counter is a
     * multiple of adInterval(): if that returned 3, saves 3, 6 and 9 would show one. The zero
     * transition removes the switch animation.
     */
    private fun showInterstitialAd() {
        activity?.let { fragmentActivity ->
            val randomInterstitialAdCount = AppUtils.getIntPref(fragmentActivity, "RANDOM_INTERSTITIAL_AD_COUNT", 1)
            if (randomInterstitialAdCount % AppKeys.adInterval() == 0) {
                interstitialAd?.show(fragmentActivity)
                fragmentActivity.overridePendingTransition(0, 0)
            }
            AppUtils.setIntPref(fragmentActivity, "RANDOM_INTERSTITIAL_AD_COUNT", randomInterstitialAdCount + 1)
        }
    }

    private fun startSaveService(bytes: Array<ByteArray?>, context: Context) {
        // 스탬프가 적용된 이미지를 byte 배열로 변환 -> 서비스로 전달
        // Each page's own stamp view, in page order; a page no view shows gets no overlay.
        for (index in bytes.indices) {
            // The adapter supplies the stamp view it holds for this page's info, if any.
            val view = adapter.captureView(multiImageInfoList!![index])
            if (!NullCheckUtils.isNull(view)){
                val bitmap = AppUtils.captureView(view!!)
                val stream = ByteArrayOutputStream()

                // PNG is lossless, so the quality argument has no effect. If the bitmap is null
                // the stream stays empty, and the slot gets an empty array rather than null.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                bytes[index] = stream.toByteArray()
            }
        }

        Intent(context, StampSaveService::class.java).apply {
            putParcelableArrayListExtra(AppKeys.multiImageInfoListKey(), multiImageInfoList as ArrayList<MultiImageInfoData>)
            // The image list and the pages' captured bytes (null where none) are always sent.
            putExtra(AppKeys.byteArrayKey(), bytes)
            action = "com.meldatro.apps.stampSTAMP_SAVE_START"
            // From Android O on, a foreground start is required, and the service must then call
            // startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(this)
            } else {
                context.startService(this)
            }
        }
    }

    /**
     * A single image gets an empty label, since "1/1" adds nothing; otherwise the label is the
     * 1-based position over the total.
     */
    fun formatPageLabel(position: Int): String {
        return if (multiImageInfoList != null && multiImageInfoList!!.size == 1) {
            ""
        } else {
            String.format("%d/%d", position + 1, multiImageInfoList?.size)
        }
    }

    /**
     * Publishes RESULT_FIRST_USER under REQUEST_MULTI_EDIT_PREVIEW before navigating up, so the
     * previous screen's listener receives it when that screen is started again.
     */
    fun finishWithResult() {
        resultCode = Activity.RESULT_FIRST_USER
        val resultBundle = Bundle().apply {
            putInt(AppKeys.resultCodeKey(), resultCode)
        }
        setFragmentResult("REQUEST_MULTI_EDIT_PREVIEW", resultBundle)
        findNavController().navigateUp()
    }
}
