package com.meldatro.apps.stamp.services.file

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.meldatro.apps.stamp.R
import model.MultiImageInfoData
import com.meldatro.apps.stamp.ui.main.main.MainActivity
import com.meldatro.apps.stamp.ui.main.preview.MultiEditPreviewFragment
import app.util.NullCheckUtils
import util.WatermarkUtils
import common.utils.AppUtils
import constants.AppKeys
import exif.ExifHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import appinfo.AppInfoUtils
import helper.NotificationHelper
import logging.AppLogger

class StampSaveService : Service() {
    private var selectedImages: ArrayList<MultiImageInfoData>? = null
    private var overlayBitmap: Bitmap? = null
    /** Each page's overlay (PNG bytes of its stamp view), in page order; null for a page without. */
    private var overlayBytes: Array<ByteArray?> = arrayOf()
    private var startTime : Long = 0L


    override fun onCreate() {
        super.onCreate()
    }


    override fun onDestroy() {
        stopServiceForeground()
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            if(!NullCheckUtils.isEmptyIntent(intent)) {

                if (intent.extras != null) {
                    if (intent.hasExtra(AppKeys.imageListKey)) {
                        // API 33 added the typed overload. Older versions only have the untyped,
                        // deprecated one.
                        selectedImages = if (Build.VERSION.SDK_INT >= 33) {
                            // API 33+ (최신 Android)
                            intent.getParcelableArrayListExtra(
                                AppKeys.imageListKey,
                                MultiImageInfoData::class.java
                            )
                        } else {
                            // API < 33 (이전 Android)
                            @Suppress("DEPRECATION")
                            intent.getParcelableArrayListExtra(AppKeys.imageListKey)
                        }
                    }

                    if (intent.hasExtra(AppKeys.bitmapKey)) {
                        @Suppress("UNCHECKED_CAST")
                        overlayBytes = intent.getSerializableExtra(AppKeys.bitmapKey) as Array<ByteArray?>
                    }
                }

                if (intent.action == "com.meldatro.apps.stampSTAMP_SAVE_START") {
                    AppLogger.log("Received Start Foreground Intent ")

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The foreground notification is raised before the save is posted, so it
                        // is visible for the whole run. Below O the service runs as a plain
                        // started service.
                        startForegroundNotification()
                    }

                    // 메인 스레드에서 저장 시작
                    Handler(Looper.getMainLooper()).post {
                        beginSave()
                    }

                } else if (intent.action == "com.meldatro.apps.stampSTAMP_SAVE_STOP") {
                    AppLogger.log("Received Stop Foreground Intent ")

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(true)
                    }
                    stopSelf()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

            hideNotificationDelayed()
            stopServiceForeground()
        }

        // Not restarted after the process is killed. The image list lives only in fields, so an
        // unfinished run is dropped.
        return START_NOT_STICKY
    }

    private fun startForegroundNotification() {
        startTime = System.currentTimeMillis()

        val title: String = applicationContext.getString(R.string.app_name)
        val text: String = applicationContext.getString(R.string.notification_save_stamp_content)
        val notificationStyle = NotificationCompat.BigTextStyle()
        notificationStyle.bigText(text)

        val currentTime = System.currentTimeMillis()

        val launchIntent = Intent(applicationContext, MainActivity::class.java).apply {
            putExtra("stamp", true)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // Request code 1003 with FLAG_UPDATE_CURRENT means a later PendingIntent with the same
        // code replaces the extras. FLAG_IMMUTABLE is required from API 31 onward.
        val pendingIntent = PendingIntent.getActivity(
            this, 1003, launchIntent, pendingFlags
        )


        val bitmapResId = R.drawable.gif_placeholder
        val iconResId = R.drawable.ic_status_notify
        val iconColorId = R.color.blueColor

        val icon = BitmapFactory.decodeResource(applicationContext.resources,bitmapResId)
        val importance = NotificationCompat.PRIORITY_MIN

        // On O and later the notification is posted to the channel STAMP_SAVE.
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+: 채널 사용
            NotificationHelper.createNotificationChannel(this, "STAMP_SAVE", title, NotificationManager.IMPORTANCE_LOW)
            NotificationCompat.Builder(this, "STAMP_SAVE")
        } else {
            // Android 7.x 이하에서는 채널 개념 없음
            NotificationCompat.Builder(this)
        }

        val notification: Notification = builder
            .setSmallIcon(iconResId)
            .setContentTitle(title)
            .setColor(ContextCompat.getColor(this, iconColorId))
            .setAutoCancel(false)
            .setTicker(title)
            .setContentIntent(pendingIntent)
            .setPriority(importance)
            .setStyle(notificationStyle)
            .setOngoing(true)
            .setWhen(currentTime)
            .setLargeIcon(icon)
            .setContentText(text)
            .build()

        // The notification id is 1 and stays in place until stopForeground(true) removes it.
        startForeground(1, notification)
    }


    private fun hideNotificationDelayed() {
        // A zero delay still queues the cancel behind the messages already on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationHelper.cancelNotification("STAMP_SAVE")
        }, 0)
    }

    private fun stopServiceForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSelf()
    }

    private fun beginSave() {
        NotificationHelper.showNotification(AppInfoUtils.currentActivity(),
            "STAMP_SAVE", 2)

        saveImages()
    }


    private fun saveImages() {
        CoroutineScope(Dispatchers.IO).launch {
            selectedImages?.let { imageList ->
                imageList.indices.map { index ->
                        val uri = saveStampImage(index)
                        AppLogger.log("@imageUploadResizing uri : $uri")

                        AppLogger.log("uri: $uri")

                        if(!uri.isNullOrEmpty() && !uri!!.contains("jump")) {
                            if(!uri.isNullOrEmpty()) {
                                val pageInfo = imageList[index]
                                // The element is mutated in place, so callers holding the same
                                // list see resultUri. The reassignment stores the same object
                                // back.
                                imageList[index].resultUri = uri.toString()
                                imageList[index] = pageInfo
                            } else {
                                hideNotificationDelayed()
                                stopServiceForeground()
                            }
                        }
                    }.also {

                        // Each image got its own overlay; the last is recycled and cleared once all are saved.
                        overlayBitmap?.let {
                            overlayBitmap?.recycle()
                            overlayBitmap = null
                        }

                        // Runs once after every index has been processed, even if some saves
                        // failed or already stopped the service.
                        withContext(Dispatchers.Main) {
                            finishSavingAndNotify()
                        }
                    }
            }
        }
    }

    /**
     * Tears down the foreground state first, then queues the toast and fragment finish on the main
     * thread.
     */
    private fun finishSavingAndNotify() {
        hideNotificationDelayed()
        stopServiceForeground()

        Handler(Looper.getMainLooper()).post {
            showSaveCompleteToast()
        }
    }

    private fun saveStampImage(index: Int): String? {
        var resultUri: String? = ""

        // Blocks the calling IO thread until this one image is finished, so images are saved one
        // after another in list order.
        runBlocking {
            val folderPath: String = AppUtils.getDcimSubDirectory(applicationContext, "/stamp")

            val filePathSb: StringBuffer = StringBuffer(folderPath).apply{
                append("/")
            }

            // Each call builds its own timestamped name, such as stamp_<millis>.jpg inside the
            // stamp folder. All writes for this image go to that one path.
            val fileNameSb: StringBuffer = StringBuffer("stamp_").apply {
                append(System.currentTimeMillis().toString())
                append(".jpg")
            }

            val fullFilePathSb: StringBuffer = StringBuffer(filePathSb.toString()).apply{
                append(fileNameSb.toString())
            }

            AppLogger.log("#filePathSb : ${filePathSb}")
            AppLogger.log("#fileNameSb : ${fileNameSb}")
            AppLogger.log("#fullFilePathSb : ${fullFilePathSb}")
            AppLogger.log("#index : ${index}")


            selectedImages?.let { imageList ->
                val imageInfo = imageList[index]
                // This page's overlay (none without bytes).
                // decodeByteArray returns null for bytes it cannot decode. overlayBitmap
                // is then null and no overlay is drawn.
                overlayBitmap = overlayBytes.getOrNull(index)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

                val filterUri = imageInfo.filterUri
                val stickerUri = imageInfo.stickerUri
                val originalUri = imageInfo.originalUri

                var uri = originalUri

                try {
                    // There are four cases: filter plus sticker, filter only, sticker only, or
                    // neither. With neither, uri stays originalUri and only the second stage below
                    // runs.
                    if(!filterUri.isNullOrEmpty() && !stickerUri.isNullOrEmpty()) {
                        AppLogger.log("필터 uri 와 스티커 uri 동시에 잇는 경우(필터 : $filterUri + 스티커 : $stickerUri )")

                        var filterBitmap = MediaStore.Images.Media.getBitmap(
                            applicationContext.contentResolver,
                            Uri.parse(filterUri)
                        )

                        var stickerBitmap = MediaStore.Images.Media.getBitmap(
                            applicationContext.contentResolver,
                            Uri.parse(stickerUri)
                        )

                        // The wider bitmap is scaled down to the narrower one's width before
                        // compositing. For example, with a 2000-wide sticker and a 1000-wide
                        // filter, the sticker goes to getScaledSize with 1000. Equal widths are
                        // left as they are.
                        if(stickerBitmap.width > filterBitmap.width) {
                            val scaledSize = AppUtils.calculateScaledSize(stickerBitmap, filterBitmap.width)
                            stickerBitmap = Bitmap.createScaledBitmap(stickerBitmap, scaledSize[0], scaledSize[1], true)
                        } else {
                            if (stickerBitmap.width < filterBitmap.width) {
                                val scaledSize = AppUtils.calculateScaledSize(filterBitmap, stickerBitmap.width)
                                filterBitmap = Bitmap.createScaledBitmap(filterBitmap, scaledSize[0], scaledSize[1], true)
                            }
                        }

                        val newBitmap = WatermarkUtils.createWaterMaskCenter(filterBitmap, stickerBitmap)

                        AppUtils.saveBitmapAsJpeg(newBitmap, filePathSb.toString(), fileNameSb.toString())

                        MediaScannerConnection.scanFile(
                            applicationContext, arrayOf(
                                fullFilePathSb.toString()
                            ), null, MediaScannerConnection.OnScanCompletedListener { path, uri ->
                                AppLogger.log("canFile onScanCompleted")
                            })


                        // From here uri points to the composed file. The second stage reads it
                        // back and writes its result to the same fullFilePathSb, replacing this
                        // intermediate file.
                        uri = Uri.fromFile(File(fullFilePathSb.toString())).toString()
                        filterBitmap?.recycle()
                        stickerBitmap?.recycle()
                    } else if(!filterUri.isNullOrEmpty()) {
                        uri = filterUri

                        AppLogger.log("필터 uri 만 있는 경우(필터) : $filterUri")
                    } else if(!stickerUri.isNullOrEmpty()) {
                        AppLogger.log("스티커 uri 만 있는 경우(원본 + 스티커) : $stickerUri")
                        var stickerBitmap: Bitmap? = null
                        var originalBitmap: Bitmap? = null

                        stickerBitmap = MediaStore.Images.Media.getBitmap(
                            applicationContext.contentResolver,
                            Uri.parse(stickerUri))

                        originalBitmap = MediaStore.Images.Media.getBitmap(
                            applicationContext.contentResolver,
                            Uri.parse(originalUri))

                        // Only the original is rotated by its EXIF value before sizes are matched.
                        // In the filter-plus-sticker case no rotation is applied at this step.
                        val orientation = ExifHelper.getRotation(applicationContext, Uri.parse(originalUri))
                        if(orientation != 0) {
                            originalBitmap = AppUtils.rotateBitmap(originalBitmap, orientation.toFloat())
                        }

                        AppLogger.log("1 stickerBitmap!!.width : ${stickerBitmap!!.width}, height : ${stickerBitmap.height}")
                        AppLogger.log("1 originalBitmap!!.width : ${originalBitmap!!.width}, height : ${originalBitmap.height}")
                        if(stickerBitmap.width > originalBitmap.width) {
                            val scaledSize = AppUtils.calculateScaledSize(stickerBitmap, originalBitmap.width)
                            stickerBitmap = Bitmap.createScaledBitmap(stickerBitmap, scaledSize[0], scaledSize[1], true)
                        } else {
                            if (stickerBitmap.width < originalBitmap.width) {
                                val scaledSize = AppUtils.calculateScaledSize(originalBitmap, stickerBitmap.width)
                                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledSize[0], scaledSize[1], true)
                            }
                        }
                        AppLogger.log("2 stickerBitmap!!.width : ${stickerBitmap!!.width}, height : ${stickerBitmap.height}")
                        AppLogger.log("2 originalBitmap!!.width : ${originalBitmap!!.width}, height : ${originalBitmap.height}")


                        val newBitmap = WatermarkUtils.createWaterMaskCenter(originalBitmap, stickerBitmap)

                        AppUtils.saveBitmapAsJpeg(newBitmap, filePathSb.toString(), fileNameSb.toString())

                        MediaScannerConnection.scanFile(
                            applicationContext, arrayOf(
                                fullFilePathSb.toString()
                            ), null, MediaScannerConnection.OnScanCompletedListener { path, uri ->
                                AppLogger.log("canFile onScanCompleted")
                            })


                        uri = Uri.fromFile(File(fullFilePathSb.toString())).toString()
                        originalBitmap.recycle()
                        stickerBitmap.recycle()
                    }
                } catch(e: Exception) {
                    e.printStackTrace()

                    hideNotificationDelayed()
                    stopServiceForeground()
                    // Without its edits the image is not saved.
                    return@runBlocking null
                }

                val imageUri = Uri.parse(uri)

                try {
                    var imageBitmap = MediaStore.Images.Media.getBitmap(
                        applicationContext.contentResolver,
                        imageUri)

                    if (imageBitmap == null) {
                        resultUri = null
                        return@runBlocking null
                    }

                    // The rotation is read from imageUri again. A composed file written by
                    // saveBitmap may carry different EXIF data than the source.
                    val orientation = ExifHelper.getRotation(applicationContext, imageUri)
                    if(orientation != 0) {
                        imageBitmap = AppUtils.rotateBitmap(imageBitmap, orientation.toFloat())
                    }

                    if (imageBitmap == null) {
                        resultUri = null
                        return@runBlocking null
                    }

                    val width = imageBitmap.width
                    val height = imageBitmap.height

                    // Images at most 1440 on both sides keep their size. Anything larger is passed
                    // to getScaledSize with 1440 as the target.
                    if(width <= 1440 && height <= 1440) {
                        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, true)

                        overlayBitmap?.let {
                            // The overlay is stretched to this image's exact width and height,
                            // whatever its own aspect ratio. overlayBitmap itself stays as captured
                            // for the next image.
                            val scaledOverlay = Bitmap.createScaledBitmap(it, width, height, true)
                            imageBitmap = WatermarkUtils.createWaterMaskCenter(imageBitmap, scaledOverlay)
                        }


                        AppUtils.saveBitmapAsJpeg(imageBitmap, filePathSb.toString(), fileNameSb.toString())

                        MediaScannerConnection.scanFile(
                            applicationContext, arrayOf(
                                fullFilePathSb.toString()
                            ), null, MediaScannerConnection.OnScanCompletedListener { path, uri ->
                                AppLogger.log("canFile onScanCompleted")
                            })


                        imageBitmap?.recycle()

                        // Either branch yields the plain filesystem path of the saved JPEG, not a
                        // content or file URI.
                        if(orientation != 0) {
                            AppLogger.log("#2# : $fullFilePathSb")
                            resultUri = fullFilePathSb.toString()
                        }else {
                            AppLogger.log("#3# : $uri")
                            resultUri = fullFilePathSb.toString()
                        }
                    } else {
                        val scaledSize = AppUtils.calculateScaledSize(imageBitmap, 1440)
                        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, scaledSize[0], scaledSize[1], true)

                        overlayBitmap?.let {
                            val scaledOverlay = Bitmap.createScaledBitmap(it, scaledSize[0], scaledSize[1], true)
                            imageBitmap = WatermarkUtils.createWaterMaskCenter(imageBitmap, scaledOverlay)
                        }

                        AppUtils.saveBitmapAsJpeg(imageBitmap,filePathSb.toString(), fileNameSb.toString())

                        MediaScannerConnection.scanFile(
                            applicationContext, arrayOf(
                                fullFilePathSb.toString()
                            ), null, MediaScannerConnection.OnScanCompletedListener { path, uri ->
                                AppLogger.log("canFile onScanCompleted")
                            })


                        imageBitmap?.recycle()

                        AppLogger.log("#1# : $fullFilePathSb")

                        resultUri = fullFilePathSb.toString()
                    }
                } catch(e: Exception) {
                    e.printStackTrace()

                    hideNotificationDelayed()
                    stopServiceForeground()
                }
            }
        }

        return resultUri
    }


    private fun showSaveCompleteToast() {
        AppUtils.showToast(applicationContext, applicationContext.getString(R.string.tv_save_finished_text))
        AppUtils.hideLoading(applicationContext)

        // The preview fragment is finished only when MainActivity is the current activity and that
        // fragment is on screen.
        if(AppInfoUtils.currentActivity() is MainActivity) {
            val currentFragment = (AppInfoUtils.currentActivity() as? MainActivity)?.getCurrentFragment()
            if(currentFragment is MultiEditPreviewFragment) {
                currentFragment.finishWithResult()
            }
        }
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
