/*
 * Shows a photo in a GL surface view, restores a saved filter and timestamp from JSON in
 * MultiImageInfoData, and on click saves the filtered image as a JPEG and returns it through the
 * "REQUEST_FILTER_PHOTO" fragment result. onViewReady reads the arguments, then setupTopBar starts
 * the photo and timestamp loads. Glide hands the bitmap to BitmapTarget, which scales it, sets it
 * on glView and calls loadImageFilter. Surface creation also calls loadImageFilter, so the saved
 * filter can be applied twice. The fields bitmap, currentIntensity, currentFilterConfig and
 * resultState are shared between these callbacks, and resultState decides which result the screen
 * sends.
 */
package com.meldatro.apps.stamp.ui.main.filter

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import com.meldatro.apps.stamp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.AppUtils
import common.utils.JsonMapper
import constants.AppKeys
import app.databinding.ImageFilterEditorBinding
import image.ImageUtils
import java.io.File
import logging.AppLogger
import model.MultiImageInfoData
import org.wysaid.view.ImageGLSurfaceView
import viewmodel.EditorViewModel

class ImageFilterFragment :
    BaseFragment<ImageFilterEditorBinding, EditorViewModel>(R.layout.fragment_image_filter, EditorViewModel::class) {

    /**
     * Copied from multiImageInfo in onViewReady and parsed in loadPhotoImages without a null
     * check.
     */
    var photoUri: String? = null
    var multiImageInfo: MultiImageInfoData? = null
    /**
     * 0 while no result has been sent, and 1 once the saved-image result is posted. The back
     * callback sends a cancel result only while this is 0.
     */
    var resultState = 0
    /**
     * File uri of the JPEG that onViewClick writes, and it is returned as "uri".
     */
    var lastUri: Uri? = null
    var imageFilterInfo: String? = null
    /**
     * Scaled copy set by BitmapTarget. onSurfaceCreated sets it again because the surface can be
     * created before or after the load finishes, and it is still null if the load has not
     * finished.
     */
    var bitmap: Bitmap? = null
    /**
     * currentIntensity and currentFilterConfig hold the last values passed to glView, and
     * buildFilterConfigJson saves them.
     */
    var currentIntensity: Float = 1.0f
    var currentFilterConfig: String = ""

    /**
     * Enabled from the start, so it always consumes the back press. While resultState is 0 it
     * sends result code 0 and navigates up, and after that the press does nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppLogger.logD("onBackPressedCallback")

            if (resultState == 0) {
                val result = Bundle()
                result.putInt(AppKeys.resultCodeKey(), 0)

                setFragmentResult("REQUEST_FILTER_PHOTO", result)
                findNavController().navigateUp()

            }
        }
    }

    private fun initViewModel() {
    }

    private fun initObservers() {
    }

    /**
     * Also starts the photo and timestamp loads, so it must run after onViewReady has set photoUri
     * and multiImageInfo.
     */
    private fun setupTopBar() {
        initToolbar(binding?.toolbar, null)
        binding?.toolbar?.elevation = 0f

        loadPhotoImages()
        loadTimestamp()
    }

    private fun initAdapters() {
    }

    /**
     * The map must hold "intensity" as a Double, or the cast and !! throw; this runs inside a
     * posted block, outside the try in loadImageFilter.
     */
    private fun applyFilterResult(position: Int, imageFilterMap: HashMap<String, Any?>?) {
        // Marks the restored filter in the preview list before its values are applied.
        binding?.filterPreview?.recyclerAdapter?.setSelectPosition(position)
        binding?.filterPreview?.recyclerAdapter?.notifyDataSetChanged()

        // 필터값들 설정
        updateIntensity((imageFilterMap?.get("intensity") as Double?)!!.toFloat())
        // A missing or null "filterConfig" turns into the text "null" through toString, and that
        // text is passed to setFilterWithConfig.
        updateFilterConfig((imageFilterMap?.get("filterConfig") as String?).toString())

        AppLogger.logD("currentIntensity : $currentIntensity")
        AppLogger.logD("currentFilterConfig : $currentFilterConfig")

        // Moves the preview's slider to match the restored intensity.
        binding?.filterPreview?.setFilterProgress(currentIntensity)
    }

    private fun applyTimestampResult(timestampMap: HashMap<String, Any?>?) {
        // With as? and toString, a missing or non-string value becomes the text "null".
        val timestampName = (timestampMap?.get("timestampName") as? String).toString()

        AppLogger.logD("timestampName : $timestampName")

        binding?.timestampView?.settingTimeStamp(timestampName)
    }

    private fun onScanCompleted(path: String?, uri: Uri?) {
        AppLogger.logD("canFile onScanCompleted")
    }

    /**
     * Writes the same three keys that loadImageFilter reads back, so renaming one breaks
     * restoring a saved filter. Requires the preview adapter to exist, or the !! throws.
     */
    private fun buildFilterConfigJson(): String {
        val filterMap = HashMap<String, Any>()
        filterMap["intensity"] = currentIntensity
        filterMap["filterConfig"] = currentFilterConfig

        // The saved position lets loadImageFilter select the same preview item when the image is
        // edited again.
        val selectPosition = binding?.filterPreview?.recyclerAdapter?.getSelectPosition()
        filterMap["selectPosition"] = selectPosition!!

        return JsonMapper.getInstance()?.toJson(filterMap)!!
    }

    fun loadPhotoImages() {
        // photoUri is set only in onViewReady from the arguments, so this must run after them.
        val uri: Uri = Uri.parse(photoUri)

        // The same size is used as the Glide override and as the target width that BitmapTarget
        // scales to.
        val point = ImageUtils.getBitmapSize(uri, requireActivity())

        // Thumbnail request at 0.4 of the full size, shown until the full bitmap arrives.
        val requestBuilder = Glide.with(this).asBitmap()
            .sizeMultiplier(0.4f)

        Glide.with(this)
            .asBitmap()
            .load(uri)
            .placeholder(android.R.color.transparent)
            .error(android.R.color.transparent)
            .priority(Priority.NORMAL)
            .override(point.x, point.y)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .thumbnail(requestBuilder)
            .into(BitmapTarget(point, this, point.x, point.y))

        // 서페이스가 생성되면 필터 설정이 가능합니다.
        binding?.glView?.setSurfaceCreatedCallback {
            onSurfaceCreated()
        }

        // 화면 비율 설정
        binding?.glView?.setDisplayMode(org.wysaid.view.ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT)

        // The text image is drawn into settingsIcon only when multiImageInfo has a non-empty
        // textImageUri.
        if(!TextUtils.isEmpty(multiImageInfo?.textImageUri)) {
            val textUri: Uri = Uri.parse(multiImageInfo?.textImageUri)

            Glide.with(this)
                .load(textUri)
                .placeholder(android.R.color.transparent)
                .error(android.R.color.transparent)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(point.x, point.y)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .thumbnail(Glide.with(this).asDrawable().sizeMultiplier(0.4f))
                .into(binding?.settingsIcon!!)
        }


    }

    /**
     * Called from BitmapTarget and from onSurfaceCreated. Each call parses the JSON again and
     * posts another apply.
     */
    fun loadImageFilter() {
        val filterInfo = multiImageInfo?.imageFilterInfo

        if (!TextUtils.isEmpty(filterInfo)) {
            try {
                // JSON 문자열을 HashMap으로 변환
                val imageFilterMap = JsonMapper.getInstance()?.readValue(filterInfo, object : TypeReference<HashMap<String, Any?>>() {})
                AppLogger.logD("imageFilterMap : $imageFilterMap")

                // The cast fails on a missing or non-integer value, and the catch below handles
                // it. For example, {"intensity":0.5,"filterConfig":"…","selectPosition":3} selects
                // item 3 at intensity 0.5f.
                val selectPosition = imageFilterMap?.get("selectPosition") as Int

                // Posting to the main looper defers applying the filter until the current call
                // returns, and runs it on the main thread.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    applyFilterResult(selectPosition, imageFilterMap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun loadTimestamp() {
        AppLogger.logD("intLoadTimestamp dateTime : ${multiImageInfo?.dateTime}")

        val timestampInfo = multiImageInfo?.timestampInfo

        if (!TextUtils.isEmpty(timestampInfo)) {
            try {
                // JSON 문자열을 HashMap으로 변환
                val timestampMap = JsonMapper.getInstance()?.readValue(timestampInfo, object : TypeReference<HashMap<String, Any?>>() {})
                AppLogger.logD("timestampMap : $timestampMap")

                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    applyTimestampResult(timestampMap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps a reference to the fragment and writes its bitmap and views when the load completes.
     * width and height are passed to CustomTarget as the requested size.
     */
    private class BitmapTarget : CustomTarget<Bitmap> {

        private var point: Point
        private val fragment: ImageFilterFragment

        constructor(point: Point, fragment:ImageFilterFragment, width:Int, height:Int) : super(width, height) {
            this.point = point
            this.fragment = fragment
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            // Returns width and height in indexes 0 and 1, scaled to the target width point.x.
            val resizeSize = AppUtils.calculateScaledSize(bitmap, point.x)

            fragment.bitmap = Bitmap.createScaledBitmap(bitmap, resizeSize[0], resizeSize[1], true)

            fragment.binding?.glView?.setImageBitmap(fragment.bitmap)

            // Sets the overlay to the scaled image's height so the timestamp overlay lines up with
            // the image.
            val overlayParams = fragment.binding?.timestampView?.layoutParams as ViewGroup.LayoutParams
            overlayParams.height = resizeSize[1]
            fragment.binding?.timestampView?.layoutParams = overlayParams

            // Runs after the bitmap is set, so the restored filter applies to this image.
            fragment.loadImageFilter()
        }
    }

    fun onSurfaceCreated() {
        binding?.glView?.setImageBitmap(bitmap)

        loadImageFilter()
    }

    /**
     * Releases the filter resources before pausing GL rendering. onResume only resumes rendering,
     * and the filter is applied again when the surface callback fires.
     */
    override fun onPause() {
        super.onPause()

        // 필터 리소스 해제 후 GL 렌더링 중지
        binding?.glView?.release()
        binding?.glView?.onPause()
    }

    /**
     * The filtered bitmap arrives through the callback. The file is "<DCIM
     * subdirectory>/stamp_temp/stamp_image_filter_<milliseconds>.jpg", so each capture gets a new
     * name.
     */
    fun onViewClick(v: View) {
        binding?.glView?.getResultBitmap(object : ImageGLSurfaceView.QueryResultBitmapCallback {

            override fun get(bitmap: Bitmap) {

                val filePath = AppUtils.getDcimSubDirectory(context, "/stamp_temp")

                val filePathSb = StringBuffer(filePath)
                filePathSb.append("/")

                val fileNameSb = StringBuffer()
                fileNameSb.append("stamp_image_filter_")
                fileNameSb.append(System.currentTimeMillis().toString())
                fileNameSb.append(".jpg")

                val fullFilePathSb = StringBuffer(filePathSb.toString())
                fullFilePathSb.append(fileNameSb.toString())

                AppLogger.logD("#filePathSb : $filePathSb")
                AppLogger.logD("#fileNameSb : $fileNameSb")
                AppLogger.logD("#fullFilePathSb : $fullFilePathSb")

                var file = File(fullFilePathSb.toString())
                // Built before saving so the result carries the filter that produced this image.
                imageFilterInfo = buildFilterConfigJson()

                AppLogger.logD("#imageFilterInfo : $imageFilterInfo")

                lastUri = Uri.fromFile(file)

                AppLogger.logD("#lastUri1 : $lastUri")
                AppLogger.logD("#lastUri2 : ${lastUri?.path}")

                // Posting to the main looper makes the fragment result and navigation run on the
                // main thread, whatever thread calls get. Only the first posted result is sent.
                saveBitmap(file, bitmap)
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // Only the first result is sent, so a second click before navigation sends
                    // nothing more.
                    if (resultState == 1) return@post
                    resultState = 1
                    val result = Bundle()
                    result.putInt(AppKeys.resultCodeKey(), -1)
                    // The uri is written as "" when lastUri is null or blank.
                    result.putString("uri", if (lastUri == null || lastUri.toString().isBlank()) "" else lastUri.toString())

                    // The "imageFilterInfo" key is added only when there is filter JSON.
                    if (!TextUtils.isEmpty(imageFilterInfo)) {
                        result.putString("imageFilterInfo", imageFilterInfo)
                    }

                    setFragmentResult("REQUEST_FILTER_PHOTO", result)
                    findNavController().navigateUp()
                }
            }
        })
    }

    /**
     * Writes the JPEG into the file's parent directory and then asks the media scanner to index
     * it.
     */
    fun saveBitmap(file: File, bitmap: Bitmap?) {
        try {
            AppLogger.logD("save getParent : " + file.parent)
            AppLogger.logD("save getName : " + file.name)
            AppUtils.saveBitmapAsJpeg(bitmap, file.parent + "/", file.name)
            val paths = arrayOf(file.absolutePath)
            MediaScannerConnection.scanFile(context, paths, null, object : MediaScannerConnection.OnScanCompletedListener {
                override fun onScanCompleted(path: String?, uri: Uri?) {
                    this@ImageFilterFragment.onScanCompleted(path, uri)
                }
            })
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Keeps the field and the GL view in step, and the field is what gets saved as "filterConfig".
     */
    fun updateFilterConfig(config: String) {
        currentFilterConfig = config
        binding?.glView?.setFilterWithConfig(config)
    }

    /**
     * Keeps the field and the GL view in step, and the field is what gets saved as "intensity".
     */
    fun updateIntensity(intensity: Float) {
        currentIntensity = intensity
        binding?.glView?.setFilterIntensity(intensity)
    }

    override fun onResume() {
        super.onResume()
        binding?.glView?.onResume()
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        arguments?.let {
            if (it.containsKey(AppKeys.photoMultiInfoKey())) {
                // From API 33, the typed getParcelable is used. Older versions use the untyped
                // call, and as? gives null for any other type.
                multiImageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        AppKeys.photoMultiInfoKey(),
                        MultiImageInfoData::class.java
                    ) as? MultiImageInfoData
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(AppKeys.photoMultiInfoKey()) as? MultiImageInfoData
                }
                photoUri = multiImageInfo?.photoUri

                AppLogger.logD("PHOTO_MULTI_INFO : $multiImageInfo")

                binding?.timestampView?.setMultiImageInfoData(multiImageInfo)
            }
        }

        initViewModel()
        initObservers()
        initAdapters()
        // Runs last because it starts the loads that need the values read from the arguments.
        setupTopBar()
    }
}
