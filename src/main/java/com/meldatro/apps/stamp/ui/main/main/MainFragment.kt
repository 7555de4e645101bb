/*
 * Presents the device's scanned images in a three-column grid, with camera and gallery entry
 * points that both end in navigation to the multi-edit pager. onViewReady runs the setup steps in
 * a fixed order. registerResultListeners wires the toolbar, two fragment-result listeners and the
 * grid, then schedules a scan whose result updateListVisibility either hands to the view model and
 * adapter or replaces with sliding action cards. Camera and gallery requests pass a runtime
 * permission check first and are answered in onActivityResult under request codes 11 and 10. The
 * camera branch relies on createImageFile having stored the target path in cameraPaths before the
 * capture result arrives.
 */
package com.meldatro.apps.stamp.ui.main.main

import androidx.core.os.EnvironmentCompat
import adapters.MultiEditAdapter
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import androidx.activity.OnBackPressedCallback
import com.meldatro.apps.stamp.R
import com.bumptech.glide.Glide
import common.utils.AppUtils
import constants.AppKeys
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionUtil
import com.gun0912.tedpermission.normal.TedPermission
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import decoration.SpacingItemDecoration
import app.databinding.MainFragmentBinding
import extensions.scrollToItem
import logging.AppLogger
import model.ImageItem
import model.MultiImageInfoData
import appinfo.AppInfoUtils
import util.ImageScanner
import viewmodel.EditorViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainFragment : BaseFragment<MainFragmentBinding, EditorViewModel>(R.layout.fragment_main,
    EditorViewModel::class), BaseFragment.Callback {



    /**
     * Holds the absolute path of the latest camera target file under the single key "path".
     * createImageFile writes it and the request-code-11 branch reads it back, so each new capture
     * overwrites the previous entry.
     */
    private val cameraPaths = HashMap<String,String>()

    /**
     * Created on first access, so Glide is bound to this fragment. setupRecyclerView attaches it,
     * and updateListVisibility redraws it after the view model fills its item list.
     */
    private val adapter: MultiEditAdapter by lazy {

        MultiEditAdapter(Glide.with(this@MainFragment))

    }
    /**
     * Each scan replaces this list rather than appending to it. Its size decides which layout
     * updateListVisibility shows, and navigateToEdit maps it to ImageItem entries.
     */
    var selectedImages: ArrayList<MultiImageInfoData> = arrayListOf()

    private fun initEmptyHook() {
    }

    /**
     * Besides the result listeners, this sets up the toolbar and the grid and triggers the first
     * scan, so it needs the binding to exist. onViewReady calls it last.
     */
    private fun registerResultListeners() {

        // toolbar 설정
        initToolbar(binding?.toolbar, null)

        binding?.toolbar?.elevation = 0f

        // A return code of 1 rescans storage after 100 ms and refreshes the grid. A bundle without
        // the return-code key is ignored.
        setFragmentResultListener("REQUEST_MULTI_EDIT_PREVIEW") { key, bundle ->

            if(bundle.containsKey(AppKeys.returnCode())) {
                when (bundle.getInt(AppKeys.returnCode())) {
                    -1 -> {

                        var images : MutableList<MultiImageInfoData> = arrayListOf()
                        if(bundle.getParcelableArrayList<MultiImageInfoData>("multi_image_info_list") != null) {
                            images = bundle.getParcelableArrayList<MultiImageInfoData>("multi_image_info_list") as MutableList<MultiImageInfoData>
                        }

                    }
                    1 -> {
                        // The scan and refresh are posted to the main looper 100 ms later instead
                        // of running inside the listener, so the UI update happens on the main
                        // thread after the result callback has returned.
                        Handler(Looper.getMainLooper()).postDelayed({

                            selectedImages = ImageScanner.scanImages(context)

                            updateListVisibility()
                        }, 100)
                    }
                }
            }
        }

        // Only return code -1 from the gallery-photo flow triggers a rescan; any other code, or a
        // missing key, leaves the grid as it is.
        setFragmentResultListener("REQUEST_GALLERY_PHOTO") { key, bundle ->
            if(bundle.containsKey(AppKeys.returnCode())) {
                if (bundle.getInt(AppKeys.returnCode()) == -1) {

                    Handler(Looper.getMainLooper()).postDelayed({

                        selectedImages = ImageScanner.scanImages(context)

                        updateListVisibility()

                    }, 100)
                }
            }
        }

        // The grid needs its adapter and layout manager before the delayed initial scan calls
        // updateListVisibility.
        setupRecyclerView()

        // Initial population: ImageScanner.scanImages runs on the main thread 100 ms after setup,
        // and an empty result shows the action cards instead of the grid.
        Handler(Looper.getMainLooper()).postDelayed({

            selectedImages = ImageScanner.scanImages(context)

            updateListVisibility()
        }, 100)
    }

    private fun initEmptyState() {
    }

    private fun setupRecyclerView() {

        binding?.recyclerView?.let { view ->

            view.setAdapter(adapter)

            // Three columns laid out vertically. The span lookup below gives every position one
            // span, so each item takes one column and three items share a row.
            view.layoutManager = GridLayoutManager(view.context, 3, GridLayoutManager.VERTICAL, false)
            (view.layoutManager as GridLayoutManager).setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {

                    view.adapter?.itemCount!!
                    return 1
                }
            })

            // Shows the scroll arrow once the first completely visible item is past index 0 and
            // hides it at index 0. findFirstCompletelyVisibleItemPosition returns
            // RecyclerView.NO_POSITION (-1) when no item is fully visible, which matches neither
            // branch and leaves the arrow as it was.
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)

                    val position = (view.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (position == 0) {
                        binding?.scrollArrow?.setVisibleArrow(View.GONE)
                    } else if (position > 0) {
                        binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                    super.onScrollStateChanged(recyclerView, newState)
                }
            })

            // spacing between grid items
            val itemDecoration = SpacingItemDecoration(

                3,
                AppUtils.dpToPx(view.context, 4f)
            )
            // Adds 4 dp for the first two padding arguments and 0 for the last two, on top of the
            // 4 dp spacing the decoration places between the three columns.
            itemDecoration.applyPadding(view,
                AppUtils.dpToPx(view.context, 4f),
                AppUtils.dpToPx(view.context, 4f),
                0,
                0
            )

            view.addItemDecoration(itemDecoration)
            // Declares that adapter changes do not change the RecyclerView's own size, so item
            // updates need not relayout its bounds.
            view.setHasFixedSize(true)

        }
    }

    /**
     * The whole current list is converted to ImageItem URIs and the position is sent alongside it,
     * so the details screen opens at that index in the same order. For example, position 4 with 10
     * images sends a 10-item list and index 4.
     */
    fun navigateToEdit(position : Int) {

        val bundle = Bundle().apply {
            putParcelableArrayList(AppKeys.detailImageList(), ArrayList(selectedImages.map { ImageItem(it.uri) }))
            putInt(AppKeys.detailPosition(), position)
        }
        findNavController().navigate(R.id.action_mainFragment_to_detailsFragment, bundle)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Setup order: empty hook, callback registration, empty state, then the result listeners, grid
     * and first scan.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {

        initEmptyHook()

        registerCallbacks()

        initEmptyState()

        registerResultListeners()
    }

    private fun registerCallbacks() {

        // Registers this fragment as the BaseFragment callback; scrollToTop below is its override.
        this.setCallback(this)
    }

    /**
     * Finishes the host activity with no transition animation instead of popping the back stack;
     * the callback is constructed enabled.
     */
    private val backCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            activity?.finish()
            activity?.overridePendingTransition(0, 0)
        }
    }

    fun onCameraClick(view: View) {
        requestCameraCapture()
    }

    fun onGalleryClick(view: View) {
        requestGalleryPick()
    }

    fun onSettingClick(view: View) {
        (hostActivity as MainActivity).onClickSetting(view)
    }

    /**
     * Requests camera and storage permissions, or camera and READ_MEDIA_IMAGES on API 33 and up.
     * It then launches the system camera with an output file under DCIM/stamp_temp, and the result
     * arrives in onActivityResult with request code 11.
     */
    private fun requestCameraCapture() {

        val permission = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val permissions = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else permission

        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {

                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                    // An IOException or an unmounted storage state yields null, and the method
                    // returns without launching the camera, so no result 11 follows.
                    val photoFile: File? = try {
                        createImageFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    } ?: return

                    // From API 24 (N) on, the file is exposed through the app's FileProvider
                    // authority so the camera app can write to it; older versions pass a plain
                    // file URI.
                    val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(this@MainFragment.context!!, "com.meldatro.apps.stamp.provider", photoFile!!)
                    } else Uri.fromFile(photoFile)

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, 11)
                }

                // Re-requests only while TedPermissionUtil reports the denied permissions can
                // still be asked for; otherwise nothing happens.
                override fun onPermissionDenied(deniedPermissions: List<String>) {
                    // A denial re-runs the whole request, so the prompt repeats until every
                    // permission is granted or one is denied for good.
                    if (TedPermissionUtil.canRequestPermission(requireActivity(), *deniedPermissions.toTypedArray())) requestCameraCapture()
                }
            }).setDeniedCloseButtonText(getString(R.string.dialog_confirm)).setPermissions(*permissions)
            .check()
    }

    /**
     * Uses the same permission sets as the camera path. Once granted, it opens the Matisse picker
     * for one JPEG or PNG with in-picker capture allowed, and the result returns under request
     * code 10.
     */
    private fun requestGalleryPick(){

        val permission = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val permissions = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else permission

        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {

                    Matisse.from(this@MainFragment)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .theme(R.style.PickerTheme)
                        .countable(false)
                        .maxSelectable(1)
                        .originalEnable(false)
                        .maxOriginalSize(10)
                        .capture(true)
                        .captureStrategy(TempFileConfig())
                        .showSingleMediaType(true)
                        .imageEngine(GlideEngine())
                        .forResult(10)

                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {

                    // Like the camera path, this repeats the whole request while the denied
                    // permissions can still be requested.
                    if (TedPermissionUtil.canRequestPermission(requireActivity(), *deniedPermissions.toTypedArray())) requestGalleryPick()
                }
            }).setDeniedCloseButtonText(getString(R.string.dialog_confirm)).setPermissions(*permissions)
            .check()

    }


    // 10: gallery selection result, 11: camera capture result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Both known codes build a MultiImageInfoData list with type 0, the content URI as path
        // and the EXIF date in millis when readable. They then navigate to the multi-edit pager
        // with start position 0, entry code 1, square crop, crop-ratio flag 1 and request code 12.
        when(requestCode){
            10 -> {
                if(Activity.RESULT_OK == resultCode) {

                    val uris = Matisse.obtainResult(data)
                    val paths = Matisse.obtainPathResult(data)

                    AppLogger.log("requestCode : $requestCode")
                    AppLogger.log("uris : $uris")
                    AppLogger.log("paths : $paths")

                    val imageInfos: ArrayList<MultiImageInfoData> = arrayListOf()

                    // uris and paths are indexed together, so paths[i] is read as the file behind
                    // uris[i]; with maxSelectable(1) there is one entry.
                    for (i in 0 until uris.size) {

                        val photoInfoData = MultiImageInfoData()

                        photoInfoData.type = 0
                        photoInfoData.setPath(uris[i].toString())

                        try {
                            // EXIF DateTime is parsed with the colon-separated pattern yyyy:MM:dd
                            // HH:mm:ss into epoch millis. An IOException only skips the date, and
                            // the item is still added.
                            val photoDateTime = ExifInterface(paths[i]).getAttribute(ExifInterface.TAG_DATETIME)

                            val date = AppUtils.parseDateToMillis(photoDateTime,"yyyy:MM:dd HH:mm:ss")

                            photoInfoData.dateTime = date
                            AppLogger.log("photoDateTime : $photoDateTime, time = $date")

                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        imageInfos.add(photoInfoData)
                    }

                    val bundle = Bundle().apply {
                        putParcelableArrayList(AppKeys.multiImageInfoList(), imageInfos)
                        putInt(AppKeys.startPosition(), 0)
                        putInt(AppKeys.entryCode(), 1)
                        putInt("cropMode", AppKeys.CropMode.SQUARE.getCode())
                        putInt("isCropRatio", 1)
                        putInt("requestCode", 12)
                    }
                    findNavController().navigate(R.id.action_mainFragment_to_multiEdit_pagerFragment, bundle)
                }
            }

            11 -> {

                if(Activity.RESULT_OK == resultCode) {

                    val imageInfos: ArrayList<MultiImageInfoData> = arrayListOf()

                    context?.let { ctx ->

                        val filePath = cameraPaths["path"]

                        AppLogger.log("REQUEST_CAMERA_IMAGE path : $filePath")

                        // The captured file is handed to the media scanner to obtain a content
                        // URI. The completion callback posts to the main looper so that navigation
                        // runs on the main thread.
                        MediaScannerConnection.scanFile(ctx, arrayOf(filePath), null) { path, uri ->

                            AppLogger.log("MediaScannerConnection scanFile uri : ${uri}")

                            Handler(Looper.getMainLooper()).post{
                                // A null uri means the scan produced no entry; nothing is added
                                // and no navigation happens.
                                uri?.let {

                                    val imagePath = uri.toString()

                                    // Exif 테스트
                                    val exif : ExifInterface?
                                    val photoInfoData = MultiImageInfoData()

                                    photoInfoData.type = 0
                                    photoInfoData.setPath(imagePath)

                                    try {
                                        // EXIF is read from the scanned file path, while the
                                        // stored path is the content URI string.
                                        exif = ExifInterface(path)

                                        val photoDateTime = exif?.getAttribute(ExifInterface.TAG_DATETIME)

                                        val date = AppUtils.parseDateToMillis(photoDateTime,"yyyy:MM:dd HH:mm:ss")

                                        photoInfoData.dateTime = date
                                        AppLogger.log("photoDateTime : $photoDateTime, time = $date")

                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                    imageInfos.add(photoInfoData)

                                    val bundle = Bundle().apply {
                                        putParcelableArrayList(AppKeys.multiImageInfoList(), imageInfos)
                                        putInt(AppKeys.startPosition(), 0)
                                        putInt(AppKeys.entryCode(), 1)
                                        putInt("cropMode", AppKeys.CropMode.SQUARE.getCode())
                                        putInt("isCropRatio", 1)
                                        putInt("requestCode", 12)
                                    }
                                    findNavController().navigate(R.id.action_mainFragment_to_multiEdit_pagerFragment, bundle)

                                    AppLogger.log("canFile onScanCompleted path : ${path}, uri : ${uri}")
                                }
                            }
                        }
                    }
                }

            }

            else -> {
                // Any other request code goes to the base implementation untouched.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }

    }


    /**
     * Names the file stamp_ plus the local yyyyMMdd_HHmmss timestamp, so two captures within the
     * same second map to the same file name.
     */
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = String.format("stamp_%s.jpg", timeStamp)
        val storageDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

        // Make sure the DCIM directory exists.
        if(!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val tempDir = File(storageDir, "/stamp_temp")

        if(!tempDir.exists()){
            tempDir.mkdirs()
        }

        val image = File(tempDir, imageFileName)

        // The path is recorded before the mount check, so cameraPaths is updated even when null is
        // returned.
        cameraPaths["path"] = image.getAbsolutePath()

        return when {
            // Only a mounted storage state returns the file. Any other state returns null, which
            // makes requestCameraCapture stop before launching the camera.
            Environment.MEDIA_MOUNTED == EnvironmentCompat.getStorageState(image) -> image
            else -> null
        }
    }

    /**
     * Capture settings for the picker's built-in camera: public storage, the same FileProvider
     * authority as requestCameraCapture, and the stamp_temp directory.
     */
    class TempFileConfig : CaptureStrategy(
        true,
        "com.meldatro.apps.stamp.provider",
        "/stamp_temp"
    )

    override fun scrollToTop() {
        scrollGridTo(0)
    }

    /**
     * When the list is non-empty, this hides the action cards, asks the view model to merge
     * selectedImages into the adapter's list with mode 1, redraws everything and jumps to the top.
     * When it is empty, it shows the action cards and slides both in from opposite sides.
     */
    private fun updateListVisibility() {

        if(selectedImages.size > 0) {

            binding?.bottomLayout?.setVisibility(View.VISIBLE)

            (binding?.actionLayout)?.let {
                it.visibility = View.INVISIBLE
            }

            // The view model fills the adapter's list directly, so notifyDataSetChanged must
            // follow for the grid to show the change.
            viewModel.updateList(adapter.getItemList(), selectedImages, 1)

            adapter.notifyDataSetChanged()

            binding?.recyclerView?.scrollToPosition(0)
        }
        else {
            binding?.bottomLayout?.setVisibility(View.INVISIBLE)
            (binding?.actionLayout)?.let {
                it.visibility = View.VISIBLE
            }

            slideIn(binding?.cardFirst)
            slideIn(binding?.cardSecond)
        }
    }

    /**
     * cardFirst starts one screen width to the right and slides to 0; any other view starts one
     * width to the left. The start offset is applied at once, but the 250 ms accelerating
     * animation begins after a further 250 ms, so the card stays off screen in the meantime. With
     * no display metrics the width is 0 and the card does not move.
     */
    private fun slideIn(view : View?){

        if(view != null) {

            val interpolator = AccelerateInterpolator()
            val animatorSet = AnimatorSet()

            val windowWidth = AppInfoUtils.getDisplayMetrics()?.widthPixels?.toFloat() ?: 0F

            val animator = when (view) {
                binding?.cardFirst ->

                    ObjectAnimator.ofFloat(view, "translationX", windowWidth,0F).apply{
                        // Set the starting position
                        view.translationX = windowWidth
                    }

                else ->

                    ObjectAnimator.ofFloat(view, "translationX", -windowWidth,0F).apply{
                        // Set the starting position
                        view.translationX = -windowWidth
                    }

            }.apply {

                this.interpolator = interpolator
                duration = 250

            }

            animatorSet.play(animator)
            animatorSet.addListener(AnimatorListener())

            Handler(Looper.getMainLooper()).postDelayed({

                animatorSet.start()

            }, 250)
        }
    }

    /**
     * Delegates to the scrollToItem extension on the grid; does nothing while the binding is null.
     */
    fun scrollGridTo(position: Int) {

        binding?.recyclerView?.scrollToItem(position)
    }

    /**
     * Attached to every slide-in set; both overrides only call through to the base class.
     */
    class AnimatorListener: AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            super.onAnimationEnd(animation, isReverse)
        }

        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)
        }
    }
}
