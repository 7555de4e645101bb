/*
 * Hosts a sticker editor drawn over a photo: it reads the photo info and a sticker mode from its
 * arguments, shows the photo, restores any stickers and timestamp saved in that info, and then
 * either opens a text dialog or moves on to a sticker picker. onViewReady must fill photoMultiInfo
 * and stickerType before setupViews runs, because every loader and the mode switch read those
 * fields. Image stickers picked elsewhere come back through the "REQUEST_IMAGE_STICKER_PHOTO"
 * result and are added to the sticker view. A capture saves the sticker view to a PNG, writes the
 * stickers to JSON and returns both under "REQUEST_STICKER_PHOTO" with result code -1. A back
 * press returns code 0 instead, but only while requestState is still 0.
 */
package com.meldatro.apps.stamp.ui.main.sticker

import app.util.NullCheckUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.base.BaseFragment
import app.databinding.StickerEditorBinding
import app.dialog.ColorTextDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.data.ImageStickerData
import com.meldatro.apps.stamp.data.StickerInfoData
import com.meldatro.apps.stamp.ui.main.main.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.fasterxml.jackson.core.type.TypeReference
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DeleteIconEvent
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.ZoomIconEvent
import common.utils.AppUtils
import common.utils.JsonMapper
import com.bumptech.glide.request.target.CustomTarget
import constants.AppKeys
import com.bumptech.glide.request.transition.Transition
import listener.TextInputListener
import model.MultiImageInfoData
import logging.AppLogger
import image.ImageUtils
import viewmodel.EditorViewModel
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import java.io.File

/**
 * Binds StickerEditorBinding to EditorViewModel through BaseFragment. Every view access goes
 * through the nullable binding, so calls that run after the view is gone become no-ops, except
 * where the code uses !! or a non-null cast.
 */
class ImageStickerFragment : BaseFragment<StickerEditorBinding, EditorViewModel>(
    R.layout.fragment_image_sticker, EditorViewModel::class
) {
    // Set to 1 once a captured sticker photo has been sent back
    private var requestState = 0
    /**
     * Screen mode. "text" opens the text dialog and allows editing on flip. "image" shows
     * stickerContainer. Any other value, including the default "" and "null", hides the container,
     * shows the footer and opens the picker.
     */
    private var stickerType: String = ""
    /**
     * Starts as photoUri from the arguments. loadBackgroundImage replaces it with imagePath
     * whenever imagePath is non-empty.
     */
    private var imageUri: String? = null
    /**
     * Set by captureSticker to the file Uri of the saved PNG, and read back by
     * finishWithStickerPhoto to fill the "uri" result.
     */
    private var lastUri: Uri? = null
    /**
     * JSON from serializeStickers, written during capture. Locals in loadStickers and
     * onImageStickerReceived share this name and hide it there.
     */
    private var stickerInfo: String? = null
    /**
     * Source of photoUri, imagePath, stickerJson, timestampJson and dateTime for the loaders. It
     * stays null when the argument is missing.
     */
    private var photoMultiInfo: MultiImageInfoData? = null

    /**
     * Created enabled and never disabled. Once requestState is 1, a back press is still consumed
     * but does nothing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppLogger.sinkLog("onBackPressedCallback")
            if (requestState == 0) {
                val bundle = Bundle().apply {
                    // Code 0 here and -1 in finishWithStickerPhoto let the listener tell a back
                    // exit apart from a finished capture.
                    putInt(AppKeys.resultCodeKey(), 0)
                }
                setFragmentResult("REQUEST_STICKER_PHOTO", bundle)
                findNavController().navigateUp()
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        val backDispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Passing the fragment as owner removes the callback when the fragment's lifecycle is
        // destroyed, so it cannot outlive this screen.
        backDispatcher.addCallback(this, onBackPressedCallback)

        arguments?.run {
            when {
                containsKey(AppKeys.photoMultiInfoKey()) -> {
                    // The typed getParcelable overload exists only from API 33. Older releases use
                    // the deprecated untyped call.
                    photoMultiInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelable(AppKeys.photoMultiInfoKey(), MultiImageInfoData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        getParcelable(AppKeys.photoMultiInfoKey())
                    }

                    imageUri = photoMultiInfo?.photoUri
                    AppLogger.sinkLog("PHOTO_MULTI_INFO : $photoMultiInfo")
                    // Gives the overlay its data before loadTimestamp later applies the timestamp
                    // name.
                    binding?.timestampView?.setMultiImageInfoData(photoMultiInfo)
                }
            }

            when {
                containsKey(AppKeys.stickerTypeKey()) -> {
                    // The template turns a missing string into "null", which setupStickerView
                    // treats as a non-text mode.
                    stickerType = "${getString(AppKeys.stickerTypeKey())}"
                    AppLogger.sinkLog("stickerType : $stickerType")
                }
            }
        }

        // The three hooks are empty, so setupViews does all the work and must run after the
        // arguments are parsed.
        setupStateHook()
        setupLayoutHook()
        setupExtrasHook()
        setupViews()
    }

    override fun onDestroy() {
        // Undoes setAdVisible(false) from setupViews so the host activity shows its ads again once
        // this fragment is gone.
        super.onDestroy()
        (activity as? MainActivity)?.setAdVisible(true)
    }

    private fun setupLayoutHook() {

    }

    private fun setupStateHook() {

    }

    private fun setupExtrasHook() {

    }

    /**
     * The sticker view gets its icons and listener before loadStickers adds saved stickers to it.
     * The result listener is registered last.
     */
    private fun setupViews() {
        initToolbar(binding?.toolbar, null)
        binding?.toolbar?.elevation = 0f

        (activity as? MainActivity)?.setAdVisible(false)

        setupStickerView()

        loadBackgroundImage()

        loadStickers()

        loadTimestamp()

        // Receives what the sticker picker sends back and turns it into a DrawableSticker.
        setFragmentResultListener("REQUEST_IMAGE_STICKER_PHOTO") { key, bundle ->
            onImageStickerReceived(key, bundle)
        }
    }


    /**
     * Starts two Glide loads of the same Uri. A bitmap load only sizes timestampView, and a
     * drawable load shows the photo in previewImage. Both are capped at maxSize.
     */
    private fun loadBackgroundImage() {
        // imagePath takes priority over photoUri when both are present.
        if (!TextUtils.isEmpty(photoMultiInfo?.imagePath)) {
            imageUri = photoMultiInfo?.imagePath
        }

        val imgUri = Uri.parse(imageUri)
        // Its x and y bound both loads through override(), and x is the target width passed to
        // calculateScaledSize.
        val maxSize = ImageUtils.getBitmapSize(imgUri, requireActivity())

        // sizeMultiplier(0.4f) builds a thumbnail at 40% of the target size, which Glide can show
        // before the full image.
        val thumbnailRequest = Glide.with(this)
                .asBitmap()
                .sizeMultiplier(0.4f)

        val requestOptionsFull = Glide.with(this)
            .asBitmap()
            .load(imgUri)
            .placeholder(android.R.color.transparent)
            .error(android.R.color.transparent)
            .priority(Priority.NORMAL)
            .override(maxSize.x, maxSize.y)
            .dontAnimate()

        // This bitmap request draws nothing. Its only job is to set timestampView's height to
        // scaledSize[1] of the scaled size, so the overlay matches the image.
        requestOptionsFull
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .thumbnail(thumbnailRequest)
            .into(object : CustomTarget<Bitmap>(maxSize.x, maxSize.y) {
                // With a thumbnail attached, this can run first for the reduced bitmap and again
                // for the full one. Each call resets the overlay height from the bitmap it gets.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val scaledSize = AppUtils.calculateScaledSize(resource, maxSize.x)
                    // If the binding is already null when the load ends, the cast of null to a
                    // non-null type throws.
                    val layoutParams = binding?.timestampView?.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = scaledSize[1]
                    binding?.timestampView?.layoutParams = layoutParams
                }

                // The bitmap is never stored, so there is nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        val thumbnailRequestDrawable = Glide.with(this)
            .asDrawable()
            .sizeMultiplier(0.4f)

        // This is the visible load. It cross-fades and falls back to a transparent color when
        // loading fails.
        val requestOptions = Glide.with(this)
            .load(imgUri)
            .placeholder(android.R.color.transparent)
            .error(android.R.color.transparent)
            .transition(DrawableTransitionOptions.withCrossFade())
            .override(maxSize.x, maxSize.y)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .thumbnail(thumbnailRequestDrawable)

        // The !! throws if the view has already been destroyed.
        requestOptions.into(binding?.previewImage!!)
    }

    /**
     * Rebuilds stickers from the saved JSON in list order. Entries typed "text" become
     * TextStickers, entries typed "image" become DrawableStickers, and entries of any other type
     * are skipped.
     */
    fun loadStickers() {
        val stickerJson = photoMultiInfo?.stickerJson
        if (!TextUtils.isEmpty(stickerJson)) {
            val typeReference: TypeReference<ArrayList<StickerInfoData>> =
                object : TypeReference<ArrayList<StickerInfoData>>() {}
            val savedStickers: ArrayList<StickerInfoData>? = JsonMapper
                .getInstance()
                ?.readValue(stickerJson, typeReference)

            // The emptiness check means the !! below is only reached with a non-empty list.
            if (!NullCheckUtils.isNullOrEmpty(savedStickers)) {
                for (i in savedStickers!!.indices) {
                    val stickerInfo : StickerInfoData = savedStickers[i]
                    // This local hides the field, so the branch follows each saved entry's type
                    // rather than the screen mode.
                    val stickerType = stickerInfo.type
                    if (stickerType == "text") {
                        val textSticker = TextSticker(requireContext())
                        textSticker.setType(stickerType)
                        textSticker.setText(stickerInfo.text)
                        // resourceId holds the value serializeStickers wrote from textColor, for example
                        // "-1" becomes -1. toInt() throws NumberFormatException on a non-numeric
                        // string.
                        textSticker.setTextColor((stickerInfo.resourceId).toInt())
                        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                        textSticker.resizeText()
                        // Restores the position, scale and rotation saved by serializeStickers.
                        textSticker.setMatrixValues(stickerInfo.matrixValues)
                        binding?.stickerView?.addSticker(textSticker)
                    } else if (stickerType == "image") {

                        // For image entries, resourceId holds a resource name, which
                        // AppUtils.getDrawableId turns into a drawable id.
                        val drawableId =
                            AppUtils.getDrawableId(
                                context,
                                stickerInfo.resourceId
                            )
                        val drawable = ContextCompat.getDrawable(requireContext(), drawableId)

                        // The tint is applied only when a color was saved. mutate() keeps the tint
                        // off other drawables built from the same resource. Color.parseColor
                        // throws on a string it cannot parse. SRC_IN keeps the drawable's shape
                        // and replaces its color.
                        if (!NullCheckUtils.isNullOrEmpty(stickerInfo.tintColor)) {
                            var tinted = drawable!!.mutate()
                            tinted = DrawableCompat.wrap(tinted)
                            DrawableCompat.setTint(tinted, Color.parseColor(stickerInfo.tintColor))
                            DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN)
                        }

                        // The sticker keeps its name and tint so serializeStickers can write them
                        // out again.
                        val drawableSticker =
                            DrawableSticker(drawable, stickerInfo.resourceId, stickerInfo.tintColor)
                        drawableSticker.setType(stickerType)
                        drawableSticker.setMatrixValues(stickerInfo.matrixValues)
                        binding?.stickerView?.addSticker(drawableSticker)
                    }
                }
            }

        }
    }

    /**
     * Reads timestampJson as a map and sends its "timestampName" to the overlay. Parse errors are
     * caught and only printed.
     */
    private fun loadTimestamp() {
        AppLogger.sinkLog("intLoadTimestamp dateTime : ${photoMultiInfo?.dateTime}")
        if (!TextUtils.isEmpty(photoMultiInfo?.timestampJson)) {
            var timestampMap: HashMap<String, Any>? =  null
            try {
                timestampMap = JsonMapper
                    .getInstance()
                    ?.readValue(photoMultiInfo?.timestampJson, object :
                        TypeReference<HashMap<String, Any>>() {})

                AppLogger.sinkLog("timestampMap : $timestampMap")

                // The posted block runs on the main thread after the current work finishes.
                Handler(Looper.getMainLooper()).post {
                    // A missing or non-string value becomes the text "null", because toString() is
                    // called on the null result.
                    val timestampName = (timestampMap?.get("timestampName") as? String).toString()

                    AppLogger.sinkLog("timestampName : $timestampName")
                    binding?.timestampView?.settingTimeStamp(timestampName)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setupStickerView() {
        // Only "image" shows the sticker container. Every other mode shows the footer instead.
        if (stickerType == "image") {
            binding?.stickerContainer?.visibility = View.VISIBLE
            binding?.footerLayout?.visibility = View.GONE
        } else {
            binding?.stickerContainer?.visibility = View.GONE
            binding?.footerLayout?.visibility = View.VISIBLE
        }


        // Each icon gets an event: the delete icon removes its sticker, and the zoom icon scales
        // it.
        val deleteIcon = BitmapStickerIcon(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.sticker_ic_close_white_18dp
            ), 0
        )
        deleteIcon.setIconEvent(DeleteIconEvent())

        val zoomIcon = BitmapStickerIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.sticker_ic_scale_white_18dp),
            3
        )
        zoomIcon.setIconEvent(ZoomIconEvent())

        binding?.stickerView?.setIcons(listOf(deleteIcon, zoomIcon))

        binding?.stickerView?.setBackgroundColor(Color.TRANSPARENT)
        binding?.stickerView?.setLocked(false)
        binding?.stickerView?.setConstrained(true)

        binding?.stickerView?.setOnStickerOperationListener(
            object : StickerView.OnStickerOperationListener {
                override fun onStickerAdded(sticker: Sticker) {

                }

                override fun onStickerClicked(sticker: Sticker) {

                }

                override fun onStickerDeleted(sticker: Sticker) {

                }

                override fun onStickerDoubleTapped(sticker: Sticker) {

                }

                override fun onStickerDragFinished(sticker: Sticker) {

                }

                // Only text stickers in text mode open the edit dialog. The dialog starts with the
                // sticker's current text and textColor.
                override fun onStickerFlipped(sticker: Sticker) {
                    // Only text stickers, and only in text mode, open this dialog. The text!!
                    // throws if the sticker has no text.
                    if (sticker is TextSticker && stickerType == "text") {
                        val editedSticker = sticker
                        val dialog = ColorTextDialog(context,
                                editedSticker.text!!, editedSticker.textColor
                            )
                        dialog.setListener(object : TextInputListener {
                            override fun onTextInput(data: HashMap<String, String>?) {
                                // The dialog must deliver a non-null map. When "text" is present,
                                // "text_color" must hold a decimal integer, or toInt() throws.
                                if (data!!.containsKey("text")) {
                                    val text = data["text"]
                                    val color = data["text_color"]!!.toInt()
                                    editedSticker.setText(text)
                                    editedSticker.setTextColor(color)
                                    editedSticker.resizeText()
                                    // replace swaps in the edited sticker, and invalidate forces a
                                    // redraw with the new text and color.
                                    binding?.stickerView?.replace(editedSticker)
                                    binding?.stickerView?.invalidate()
                                }
                            }
                        })
                        dialog.show()
                    }
                }

                override fun onStickerTouchedDown(sticker: Sticker) {

                }

                override fun onStickerZoomFinished(sticker: Sticker) {

                }
            })

        // Text mode opens an empty dialog with a white default right away. A confirmed entry
        // becomes a new centred TextSticker.
        if (stickerType == "text") {
            val context = context
            // When the fragment is detached there is no context, and no dialog opens.
            if (context != null) {
                val dialog = ColorTextDialog(context, "", Color.WHITE)
                dialog.setListener(object : TextInputListener {
                    override fun onTextInput(data: HashMap<String, String>?) {
                        if (data!!.containsKey("text")) {
                            val text = data["text"]
                            val color = data["text_color"]!!.toInt()

                            val textSticker = TextSticker(requireContext())
                            textSticker.setText(text)
                            textSticker.setTextColor(color)
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                            textSticker.resizeText()
                            binding?.stickerView?.addSticker(textSticker)
                        }
                    }
                })
                dialog.show()
            }
        } else {
            // In any non-text mode, including "null", the picker opens after a 100 ms delay. The
            // delay means navigation does not happen during onViewReady.
            Handler(Looper.getMainLooper()).postDelayed({
                navigateToStickerPicker()
            }, 100L)
        }
    }

    /**
     * Opens the sticker picker instead of leaving the screen.
     */
    fun onBackClick(view: View) {
        navigateToStickerPicker()
    }

    /**
     * Builds the path from the DCIM subdirectory, "/stamp_temp", "/", "stamp_sticker_", the
     * current millis and ".png". For millis 123, the name is stamp_sticker_123.png.
     */
    fun captureSticker(view: View) {
        val fileFolderSb = StringBuffer(
                AppUtils.getDcimSubDirectory(
                context,
                "/stamp_temp"
            )
        )
        fileFolderSb.append("/")
        val fileNameSb = StringBuffer("stamp_sticker_")
        fileNameSb.append(System.currentTimeMillis().toString())
        fileNameSb.append(".png")

        val fullFilePathSb = StringBuffer(fileFolderSb.toString())
        fullFilePathSb.append(fileNameSb.toString())

        AppLogger.sinkLog("#filePathSb : $fileFolderSb")
        AppLogger.sinkLog("#fileNameSb : $fileNameSb")
        AppLogger.sinkLog("#fullFilePathSb : $fullFilePathSb")

        val file = File(fullFilePathSb.toString())

        // The stickers are written to JSON while the view still exists, because serializeStickers
        // needs the binding.
        stickerInfo = serializeStickers()
        AppLogger.sinkLog("#stickerInfo : $stickerInfo")
        lastUri = Uri.fromFile(file)

        AppLogger.sinkLog("#lastUri1 : $lastUri")
        AppLogger.sinkLog("#lastUri2 : ${lastUri?.path}")

        // The sticker view saves its stickers to the file, with previewImage passed along.
        binding?.stickerView?.save(file, binding?.previewImage)

        // Posting lets the click handling finish before the result is sent and the screen is left.
        Handler(Looper.getMainLooper()).post {
            finishWithStickerPhoto()
        }
    }

    /**
     * Opens the same empty, white-default text dialog as text mode does at startup, and adds one
     * centred TextSticker when text is confirmed.
     */
    fun onAddTextClick(view: View) {
        val context = context
        if (context != null) {
            val dialog = ColorTextDialog(context, "", Color.WHITE)
            dialog.setListener(object : TextInputListener {
                override fun onTextInput(data: HashMap<String, String>?) {
                    if (data!!.containsKey("text")) {
                        val text = data["text"]
                        val color = data["text_color"]!!.toInt()

                        val textSticker = TextSticker(requireContext())
                        textSticker.setText(text)
                        textSticker.setTextColor(color)
                        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                        textSticker.resizeText()
                        binding?.stickerView?.addSticker(textSticker)
                    }
                }
            })
            dialog.show()
        }
    }


    /**
     * Sends an empty bundle, so the picker gets no arguments from this screen.
     */
    fun navigateToStickerPicker() {
        val bundle = Bundle()
        findNavController().navigate(R.id.action_editor_to_stickerPicker, bundle)
    }

    private fun finishWithStickerPhoto() {
        // Set first, so the back callback stops sending code 0 once a capture result has gone out.
        requestState = 1
        val bundle = Bundle().apply {
            putInt(AppKeys.resultCodeKey(), -1)
            putString(
                "uri",
                if (lastUri == null || NullCheckUtils.isNullOrEmpty(lastUri.toString())) "" else lastUri.toString()
            )
            // The "stickerInfo" key is left out entirely when the JSON is empty.
            if (!TextUtils.isEmpty(stickerInfo)) {
                putString("stickerInfo", stickerInfo)
            }
        }
        setFragmentResult("REQUEST_STICKER_PHOTO", bundle)
        findNavController().navigateUp()
    }

    private fun onImageStickerReceived(key: String, bundle: Bundle) {

        // Only a result code of -1 is handled. Any other code, or no code, is ignored.
        if (bundle.containsKey(AppKeys.resultCodeKey()) && bundle.getInt(AppKeys.resultCodeKey()) == -1) {
            // This local hides the stickerInfo field.
            val stickerInfo: ImageStickerData? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(AppKeys.stickerDataKey(), ImageStickerData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(AppKeys.stickerDataKey())
                }

            if (stickerInfo != null) {
                AppLogger.sinkLog("STICKER_INFO : $stickerInfo")

                // resourceName becomes the drawable id, and the tint is applied the same way
                // loadStickers does it. Here drawable!! throws if the resource cannot be found.
                val drawableId =
                    AppUtils.getDrawableId(
                        context,
                        stickerInfo.resourceName
                    )
                val drawable = ContextCompat.getDrawable(requireContext(), drawableId)

                if (!NullCheckUtils.isNullOrEmpty(stickerInfo.tintColor)) {
                    val mutated = drawable?.mutate()
                    val tinted = DrawableCompat.wrap(mutated!!)
                    DrawableCompat.setTint(tinted, Color.parseColor(stickerInfo.tintColor))
                    DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN)
                }

                // No type is set here, but serializeStickers picks the type from the class, so
                // this sticker is still saved as "image".
                val drawableSticker = DrawableSticker(drawable, stickerInfo.resourceName, stickerInfo.tintColor)
                binding?.stickerView?.addSticker(drawableSticker)
            }

        }
    }

    /**
     * Each sticker becomes one StickerInfoData entry. Text stickers store textColor in resourceId as a
     * decimal string, and loadStickers parses it back with toInt(). Stickers that are neither
     * TextSticker nor DrawableSticker still get an entry, but with no type, so loadStickers skips
     * them. The !! throws when the binding is gone.
     */
    fun serializeStickers(): String? {
        val textAndImageItems: MutableList<StickerInfoData?> = ArrayList()
        val stickers = binding?.stickerView?.stickers

        val length = stickers!!.size
        for (i in 0 until length) {
            val sticker = stickers[i]
            val textAndImageItem = StickerInfoData()
            if (sticker is TextSticker) {
                textAndImageItem.type = "text"
                textAndImageItem.text = "${sticker.text}"
                // Color.WHITE, the dialogs' default, is written as "-1".
                textAndImageItem.resourceId = "${sticker.textColor}"
            } else if (sticker is DrawableSticker) {
                textAndImageItem.type = "image"
                // This is the resource name the sticker was built with, whether it came from the
                // picker or from saved JSON.
                textAndImageItem.resourceId = sticker.resourceId
                textAndImageItem.tintColor = sticker.tintColor
            }

            // The matrix is saved for every sticker type, and loadStickers passes it back through
            // setMatrixValues().
            val matrixValues = sticker.matrixValue
            textAndImageItem.matrixValues = matrixValues

            textAndImageItems.add(textAndImageItem)
        }

        // The !! throws if JsonMapper has no instance.
        return JsonMapper.getInstance()!!.toJson(textAndImageItems)
    }
}
