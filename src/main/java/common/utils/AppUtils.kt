/*
 * Collects stateless helpers for the app: store links, bitmap rotation, scaling, capture and JPEG
 * saving, media store insert, lookup and delete, private preference reads and writes, keyboard,
 * toast, dialog and status bar setup, screen and system bar sizes, and date formatting and
 * parsing. All preference helpers share one private preferences file, so a value written by a set
 * method is read back by the get method of the same type with the same key. The media helpers work
 * together through the file path kept in the _data column: saveMediaEntry stores it when it
 * inserts an image row, and deleteMediaFile and deleteStampTempFile look a row up by that path and
 * delete it by its id. scanTempFolder deletes the files in the temp folder, removes their rows
 * through deleteStampTempFile and then rescans the folder.
 */
package common.utils

import android.app.Activity
import android.app.Dialog
import android.app.RecoverableSecurityException
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdSize
import com.meldatro.apps.stamp.R

import logging.AppLogger as Logger

import com.zhihu.matisse.MimeType.isImage
import com.zhihu.matisse.MimeType.isVideo

import app.util.NullCheckUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 앱 공통 유틸
 */
abstract class AppUtils {

    /**
     * Every helper lives in this companion, so callers use AppUtils.method without an instance;
     * the abstract class has no members of its own.
     */
    companion object {

        fun openMarket(activity: Activity?, publisherSearch: Boolean = false) {
            if (activity != null) {
                try {
                    val sbd = StringBuffer()
                    if (publisherSearch) {
                        sbd.append("market://search?q=")
                        sbd.append("pub:").append("samplestudio")
                    } else {
                        sbd.append("market://details?id=")
                        sbd.append(activity.packageName)
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sbd.toString()))
                    // FLAG_ACTIVITY_NEW_TASK opens the store in a task of its own rather than on
                    // top of this app's back stack.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    // Passing 0, 0 turns off the transition animation for this launch.
                    activity.overridePendingTransition(0, 0)
                } catch (anfe: ActivityNotFoundException) {
                    anfe.printStackTrace()
                }
            }
        }

        /**
         * Copies the whole stream into memory 1024 bytes at a time and decodes it with the
         * platform default charset. The stream is closed in every case, also when read throws, so
         * the caller must not use it afterwards.
         */
        fun readStreamToString(input: InputStream): String {
            val byteStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var readbyte: Int
            try {
                do {
                    readbyte = input.read(buffer)
                    // read returns -1 at the end of the stream; any other count, including 0, is
                    // written as it is.
                    if (readbyte == -1) break
                    byteStream.write(buffer, 0, readbyte)
                } while (true)
            } finally {
                byteStream.close()
                input.close()
            }
            return byteStream.toString()
        }

        /**
         * Returns a new bitmap rotated by degrees, with smoothing. createBitmap grows the output
         * to the rotated bounds, so 90 degrees on a 400x300 bitmap gives 300x400. A null input, or
         * an Exception thrown by createBitmap, gives null.
         */
        fun rotateBitmap(bitmap: Bitmap?, degrees: Float): Bitmap? {
            var result: Bitmap? = null
            if (bitmap == null) {
                return null
            }
            try {
                val matrix = Matrix()
                matrix.postRotate(degrees)
                result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Writes the bitmap as a JPEG at quality 100 to filePath + fileName. The two are joined
         * without a separator, so filePath must end with a slash. Missing folders are made first,
         * an existing file is overwritten, and failures are only printed, so the caller gets no
         * sign of success.
         */
        fun saveBitmapAsJpeg(bitmap: Bitmap?, filePath: String, fileName: String) {
            if (bitmap == null) {
                return
            }
            val fileFolder = File(filePath)
            if (false == fileFolder.exists()) {
                fileFolder.mkdirs() // 폴더가 없다면 생성한다.
            }
            val file = File(filePath + fileName)
            var os: OutputStream? = null
            try {
                System.gc()
                // createNewFile returns false for an existing file; FileOutputStream then
                // truncates that file.
                file.createNewFile()
                os = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                os.flush()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                if (os != null) {
                    try {
                        os.close()
                    } catch (ioe: IOException) {
                        ioe.printStackTrace()
                    }
                }
            }
        }

        /**
         * Inserts a row for an image file that is already on disk into the external images table
         * and returns its content Uri. The Uri is null when insert returns null or any step
         * throws. The row's MIME type is set to image/jpeg whatever mimeType holds, and dateTaken
         * is written to the added, taken and modified columns alike.
         */
        fun saveMediaEntry(context: Context, filePath: String?, folder: String?, name: String?,
                           mimeType: String?, dateTaken: Long, orientation: Int, loc: Location?): Uri? {
            var uri: Uri? = null
            try {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.TITLE, name)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
                values.put(MediaStore.Images.Media.DATE_ADDED, dateTaken)
                values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken)
                values.put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // The EXIF code is turned into degrees: ORIENTATION_ROTATE_90 becomes 90, and any
                // code other than the three rotations becomes 0.
                values.put(MediaStore.Images.Media.ORIENTATION, exifOrientationToDegrees(orientation))

                val file = File(filePath)
                // The bucket id is the hash of the lower-cased parent path, so files in the same
                // folder share one bucket. A path with no parent folder throws at the name lookup
                // below, and the method then returns null.
                val parentName = file.parentFile.toString().lowercase(Locale.getDefault())
                val parentDisplayName = file.parentFile.name.lowercase(Locale.getDefault())
                values.put(MediaStore.Images.Media.BUCKET_ID, parentName.hashCode())
                values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, parentDisplayName)
                // SIZE is read from disk, so the file must be fully written before this runs.
                values.put(MediaStore.Images.Media.SIZE, file.length())
                if (loc != null) {
                    values.put(MediaStore.Images.Media.LATITUDE, loc.latitude)
                    values.put(MediaStore.Images.Media.LONGITUDE, loc.longitude)
                }

                // The raw path goes into the _data column; deleteMediaFile and deleteStampTempFile
                // later find the row by matching that column.
                values.put("_data", filePath)

                val cr = context.contentResolver
                uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                Logger.info("MediaEntry SaveUri = $uri")
            } catch (t: java.lang.Exception) {
                Logger.error(t, "CommonUtils saveMediaEntry")
            }
            return uri
        }

        /**
         * Lets the layout draw under the status bar and gives that bar the color
         * R.color.status_bar.
         */
        fun setTransparentStatusBar(activity: AppCompatActivity) {
            val window = activity.window
            if (Build.VERSION.SDK_INT >= 30) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // LAYOUT_FULLSCREEN lets content extend under the status bar, so screens must pad
                // their own top, for example by getStatusBarHeight.
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS clear, which the lines above ensure.
            window.statusBarColor = ContextCompat.getColor(activity, R.color.status_bar)
        }

        /**
         * Writes a Boolean to the app's private preferences file and commits it synchronously, so
         * the value is on disk when this returns; a null context does nothing.
         */
        fun setBooleanPref(context: Context?, key: String?, value: Boolean) {
            if (context != null) {
                val prefs = context.getSharedPreferences("com.samplestudio.apps.stamp", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean(key, value)
                editor.commit()
            }
        }

        /**
         * Same file and synchronous commit as setBooleanPref, for an Int that getIntPref reads
         * back.
         */
        fun setIntPref(context: Context?, key: String?, value: Int) {
            if (context != null) {
                val prefs = context.getSharedPreferences("com.samplestudio.apps.stamp", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putInt(key, value)
                editor.commit()
            }
        }

        /**
         * Same as setBooleanPref for a String; a null value removes the key, as putString does
         * with null.
         */
        fun setStringPref(context: Context?, key: String?, value: String?) {
            if (context != null) {
                val prefs = context.getSharedPreferences("com.samplestudio.apps.stamp", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putString(key, value)
                editor.commit()
            }
        }

        /**
         * Turns the dialog into an untitled white window, pinned at (positionX, positionY) from
         * the top-left, that reaches to paddingRight and paddingBottom from the edges of the area
         * getScreenSize reports. Example: with a 1080x2000 area, position (100, 200) and padding
         * 50 and 50, the window is 930 wide and 1750 high. A dialog without a window is returned
         * unchanged.
         */
        fun setDialogPosition(dialog: Dialog, positionX: Int, positionY: Int, paddingRight: Int, paddingBottom: Int): Dialog {
            val dialogWindow = dialog.window
            if (dialogWindow == null) {
                return dialog
            }
            val context = dialog.context
            val relativeLayout = RelativeLayout(context)
            relativeLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // requestWindowFeature must come before setContentView, so the content is set after
            // it; the empty RelativeLayout replaces whatever content the dialog had.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(relativeLayout)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // With TOP|LEFT gravity, the x and y attributes are offsets from the top-left corner
            // rather than from the center.
            dialogWindow.setGravity(Gravity.TOP or Gravity.LEFT)
            val layoutParams = dialogWindow.attributes
            layoutParams.x = positionX
            layoutParams.y = positionY
            dialogWindow.attributes = layoutParams
            // getScreenSize may already have taken off the status bar height, so the window is
            // sized against the height it reports.
            val windowWidth = getScreenSize(context).x - positionX - paddingRight
            val windowHeight = getScreenSize(context).y - positionY - paddingBottom
            dialogWindow.setLayout(windowWidth, windowHeight)
            return dialog
        }

        /**
         * Called when a long job ends. No screen shows a loading indicator while the stamped images
         * are saved (the save notification stands for it), so there is nothing to hide.
         */
        fun hideLoading(context: Context?) {
        }

        /**
         * Requests focus on the field first, so the keyboard attaches to it, then asks the input
         * method to show with SHOW_FORCED; a null context does nothing.
         */
        fun showKeyboard(context: Context?, editText: EditText?) {
            if (context != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (editText != null) {
                    editText.requestFocus()
                }
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            }
        }

        /**
         * Shows a short toast and, when toast.view is not null, makes the background of its
         * message text transparent; a null context or an empty message shows nothing.
         */
        fun showToast(context: Context?, msg: String?) {
            if (context != null && !msg.isNullOrEmpty()) {
                val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                val view = toast.view
                val text = view?.findViewById<TextView>(android.R.id.message)
                text?.setBackgroundResource(android.R.color.transparent)
                toast.duration = Toast.LENGTH_SHORT
                toast.show()
            }
        }

        /**
         * Converts dp to whole pixels with the device density, truncating the result: 10.5 dp at
         * density 2.0 gives 21, and 1.3 dp at density 1.5 gives 1 (1.95 cut down). A null context
         * gives 0. JvmStatic lets Java call it as AppUtils.dpToPx.
         */
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            if (NullCheckUtils.isNull(context)) {
                return 0
            }
            val metrics = context?.resources?.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
        }

        /**
         * 크기 계산
         */
        fun calculateScaledSize(bitmap: Bitmap?, maxSize: Int): IntArray {
            // A null bitmap gives 0 by 0.
            if (bitmap == null) return intArrayOf(0, 0)

            val width = bitmap.width
            val height = bitmap.height
            // The aspect ratio picks the long side: above 1 the width is fitted to the target,
            // otherwise the height is.
            val aspectRatio = width.toFloat() / height.toFloat()

            var targetWidth = maxSize
            val targetHeight: Int

            // The long side keeps its own length only when both sides already fit, so images are
            // never enlarged: 800x600 with maxSize 1000 stays 800x600.
            if (maxSize >= width && maxSize >= height) {
                // 이미지가 최대 크기보다 작으면 원본 크기를 기준으로 사용
                targetWidth = if (aspectRatio > 1f) width else height
            }

            // The short side follows from the ratio and is truncated: 4000x3000 with maxSize 1000
            // gives 1000x750, and 3000x4000 gives 750x1000.
            if (aspectRatio > 1f) {
                // 가로 길이가 세로 길이보다 큽니다.
                targetHeight = (targetWidth / aspectRatio).toInt()
            } else {
                // 세로 길이가 가로 길이와 같거나 더 큽니다.
                targetHeight = targetWidth
                targetWidth = (targetWidth * aspectRatio).toInt()
            }

            // The array holds the width first, then the height.
            return intArrayOf(targetWidth, targetHeight)
        }

        /**
         * 날짜 포맷팅
         */
        fun formatDate(timeMillis: Long?, pattern: String?, locale: Locale? = null): String {
            // A null time means now and a null locale means the default locale; pattern goes to
            // SimpleDateFormat as it is.
            var millis = timeMillis
            if (NullCheckUtils.isNull(millis)) {
                millis = Calendar.getInstance().timeInMillis
            }
            val actualLocale = if (NullCheckUtils.isNull(locale)) Locale.getDefault() else locale

            val formatter = SimpleDateFormat(pattern, actualLocale)
            // millis cannot be null here, because a null input was replaced with the current time
            // above.
            val date = Date(millis!!)
            return formatter.format(date)
        }

        /**
         * 크롭 temp 폴더체크
         */
        fun scanTempFolder(context: Context?) {
            // Runs on the IO dispatcher in a new scope that nothing keeps, so the call returns at
            // once and the caller cannot cancel the work. Each file in DCIM/stamp_temp that is
            // deleted from disk also has its media row removed, while a file whose delete fails
            // stays in both places. The folder is then rescanned so the media store matches what
            // is left.
            CoroutineScope(Dispatchers.IO).launch {
                context?.let {
                    // Built from the root of external storage, the same string that
                    // deleteStampTempFile checks against.
                    val strTempFolderPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/stamp_temp"
                    val fileTempFolder = File(strTempFolderPath)
                    if (fileTempFolder.exists()) {
                        // listFiles returns null when the path is not a readable directory; then
                        // nothing is deleted, but the scan still runs.
                        val listTempFiles = fileTempFolder.listFiles()
                        listTempFiles?.forEach {
                            if (it.delete()) {
                                val filePath = it.absolutePath
                                deleteStampTempFile(context, filePath)
                            }
                        }
                        MediaScannerConnection
                            .scanFile(context, arrayOf(strTempFolderPath), null, MediaScanListener())
                    }
                }
            }
        }

        /**
         * 파일삭제
         */
        fun deleteMediaFile(context: Context?, strFilePath: String, resultCallback: ActivityResultLauncher<IntentSenderRequest>?): Int {
            // Finds the image row whose data path equals strFilePath, deletes it and returns the
            // number of rows deleted. So 0 means no match, a null context or a wait for user
            // consent. From Q on, deleting a row the app does not own throws
            // RecoverableSecurityException, and its consent intent is launched through
            // resultCallback. Consent does not delete the row itself; it stays until a later
            // delete runs after the user grants access.
            var result = 0
            context?.let {
                val projection = arrayOf(MediaStore.Files.FileColumns._ID)
                val selection = "${MediaStore.Files.FileColumns.DATA} = ?"
                val selectionArgs = arrayOf(strFilePath)

                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val contentResolver: ContentResolver = context.contentResolver
                val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)!!
                // Only the first matching row is deleted; any further row with the same path
                // stays.
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val fileId = cursor.getLong(columnIndex)
                    val fileUri = ContentUris.withAppendedId(uri, fileId)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            result = contentResolver.delete(fileUri, null, null)
                        } catch (securityException: RecoverableSecurityException) {
                            // 권한 요청 절차를 시작합니다.
                            val recoverableSecurityUserAction = securityException.userAction
                            val intentSender = recoverableSecurityUserAction.actionIntent.intentSender
                            intentSender.let { sender ->
                                val intentSenderRequest = IntentSenderRequest.Builder(sender).build()
                                // With a null resultCallback the consent request is dropped and
                                // the row stays.
                                resultCallback?.launch(intentSenderRequest)
                            }
                        }
                    } else {
                        // Q 미만 버전에서는 바로 삭제합니다.
                        result = contentResolver.delete(fileUri, null, null)
                    }

                    Logger.info("cropDeleteResult : $result")
                } else {
                    Logger.info("File not found in media store DB")
                }
                cursor.close()
            }

            return result
        }

        /**
         * Hides the keyboard for the field's window and then clears the field's focus; a null
         * context does nothing.
         */
        fun hideKeyboard(context: Context?, editText: EditText?) {
            if (context != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.hideSoftInputFromWindow(editText?.windowToken, 0)
                if (editText != null) {
                    editText.clearFocus()
                }
            }
        }

        /**
         * Maps only the three pure rotation codes; the flip and transpose codes,
         * ORIENTATION_NORMAL and ORIENTATION_UNDEFINED all give 0.
         */
        fun exifOrientationToDegrees(orientation: Int): Int {
            return if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                180
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                90
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                270
            } else {
                0
            }
        }

        /**
         * stamp_temp 폴더 안의 파일을 미디어 DB 에서 삭제
         */
        fun deleteStampTempFile(context: Context?, strFilePath: String) {
            // Removes only the media row, not the file, and only when the temp folder still
            // exists; scanTempFolder calls it after each file it deletes. Unlike deleteMediaFile,
            // it does not catch a security exception from delete.
            context?.let {
                val strTempFolderPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/stamp_temp"
                val fileTempFolder = File(strTempFolderPath)
                // The path check is a plain substring match, not a test that the path starts with
                // the folder.
                if (fileTempFolder.exists() && strFilePath.contains("stamp_temp")) {
                    val projection = arrayOf(MediaStore.Files.FileColumns._ID)
                    val selection = "${MediaStore.Files.FileColumns.DATA} = ?"
                    val selectionArgs = arrayOf(strFilePath)

                    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val contentResolver: ContentResolver = context.contentResolver
                    val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)!!
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                        val fileId = cursor.getLong(columnIndex)
                        val fileUri = ContentUris.withAppendedId(uri, fileId)
                        val result = contentResolver.delete(fileUri, null, null)
                        Logger.info("cropDeleteResult : $result")
                    } else {
                        Logger.info("File not found in media store DB")
                    }
                    cursor.close()
                } else {
                    Logger.info("folder no exists")
                }
            }
        }

        /**
         * Gets the anchored adaptive banner for the current orientation from the full display
         * width in dp. A width of 1080 px at density 2.625 gives 411 dp (411.43 truncated).
         */
        fun getAdaptiveBannerSize(activity: Activity): AdSize {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

        /**
         * Reads from the same private preferences file that setBooleanPref writes; a missing key
         * gives defValue.
         */
        @JvmStatic
        fun getBooleanPref(context: Context?, key: String?, defValue: Boolean): Boolean {
            // With a null context this returns false, not defValue.
            var ret = false
            if (context != null) {
                val prefs = context.getSharedPreferences("com.samplestudio.apps.stamp", Context.MODE_PRIVATE)
                ret = prefs.getBoolean(key, defValue)
            }
            return ret
        }

        /**
         * Reads the Int that setIntPref stored; a missing key gives defValue.
         */
        @JvmStatic
        fun getIntPref(context: Context?, key: String?, defValue: Int): Int {
            // With a null context this returns 0, not defValue.
            var ret = 0
            if (context != null) {
                val prefs = context.getSharedPreferences("com.samplestudio.apps.stamp", Context.MODE_PRIVATE)
                ret = prefs.getInt(key, defValue)
            }
            return ret
        }

        /**
         * Reads the String that setStringPref stored; a missing key gives defValue.
         */
        fun getStringPref(context: Context?, key: String?, defValue: String?): String? {
            // With a null context this returns an empty string, not defValue.
            var ret: String? = ""
            if (context != null) {
                val prefs = context.getSharedPreferences("com.samplestudio.apps.stamp", Context.MODE_PRIVATE)
                ret = prefs.getString(key, defValue)
            }
            return ret
        }

        /**
         * Get App Version Info
         */
        @JvmStatic
        fun getAppVersion(context: Context?): String? {
            // Returns the versionName of this package; a null context, or any exception from the
            // lookup, gives the same fixed fallback string.
            return if (context != null) {
                try {
                    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    pInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    "1.0.6"
                } catch (e: Exception) {
                    e.printStackTrace()
                    "1.0.6"
                }
            } else {
                "1.0.6"
            }
        }

        /**
         * Draws the view into a new ARGB_8888 bitmap of its measured size, 4 bytes per pixel, so a
         * 1080x1920 view takes 8,294,400 bytes. A view that is not yet measured, or is measured at
         * 0 in either direction, gives null.
         */
        fun captureView(view: View): Bitmap? {
            return if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                val bitmap = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                bitmap
            } else null
        }

        /**
         * Returns the window size from getMetrics, and takes off the status bar height only when
         * the real display height differs from it by 0 or by exactly the navigation bar height.
         * Example: a real height of 2400, a window height of 2274 and a 126 px navigation bar give
         * a difference of 126, so with a 63 px status bar the height is 2211. Any other difference
         * keeps 2274.
         */
        fun getScreenSize(context: Context): Point {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val widthPixels = metrics.widthPixels
            val heightPixels = metrics.heightPixels
            // getRealMetrics overwrites the same metrics object, which is why the window sizes are
            // copied out first.
            display.getRealMetrics(metrics)
            val realHeightPixels = metrics.heightPixels
            val statusBarHeight = getStatusBarHeight(context)
            val navigationBarHeight = getNavigationBarHeight(context)
            val diffHeight = realHeightPixels - heightPixels
            if (diffHeight == 0 || diffHeight == navigationBarHeight) {
                return Point(widthPixels, heightPixels - statusBarHeight)
            }
            return Point(widthPixels, heightPixels)
        }

        /**
         * Returns the full display size, system bars included. From R on it uses this context's
         * display; when that is null, the metrics keep their default zero values.
         */
        fun getRealDisplayMetrics(context: Context): DisplayMetrics {
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Below R the default display gives the real sizes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                val display = windowManager.defaultDisplay
                @Suppress("DEPRECATION")
                display.getRealMetrics(displayMetrics)
            }
            return displayMetrics
        }

        /**
         * Reads the platform dimen navigation_bar_height in pixels, whether or not a bar is shown;
         * it gives 0 when the resource does not exist.
         */
        fun getNavigationBarHeight(context: Context): Int {
            val res = context.resources
            val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                res.getDimensionPixelSize(resourceId)
            } else 0
        }

        /**
         * Makes the public DCIM folder and its strPath subfolder when they are missing and returns
         * the subfolder's absolute path; mkdirs results are not checked.
         */
        fun getDcimSubDirectory(context: Context?, strPath: String): String {
            val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            if (!dcimDir.exists()) dcimDir.mkdirs()

            val directory = File(dcimDir, strPath)
            if (!directory.exists()) directory.mkdirs()
            return directory.absolutePath
        }

        /**
         * Queries the uri's own row with all columns and returns the file path stored in its data
         * column.
         */
        fun getFilePathFromUri(context: Context, uri: Uri?): String? {
            var path: String? = ""
            val cr: ContentResolver = context.contentResolver
            val cursor = cr.query(uri!!, null, null, null, null)
            // Reads only the first row; with no row or no data column the path stays an empty string.
            if (cursor != null && cursor.moveToNext()) {
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (idx >= 0) path = cursor.getString(idx)
            }
            cursor?.close()
            return path
        }

        /**
         * Looks up a drawable of this package by resource name; 0 means no match, an empty or null
         * name, or a null context.
         */
        @JvmStatic
        fun getDrawableId(context: Context?, name: String?): Int {
            var id = 0
            if (!name.isNullOrEmpty() && context != null && context.resources != null) {
                id = context.resources.getIdentifier(name, "drawable", context.packageName)
            }
            return id
        }

        /**
         * Reads the platform dimen status_bar_height in pixels, or gives 0 when the resource does
         * not exist; getScreenSize and status bar padding depend on it.
         */
        fun getStatusBarHeight(context: Context): Int {
            val res = context.resources
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                res.getDimensionPixelSize(resourceId)
            } else 0
        }

        /**
         * Looks up a string resource of this package by name and returns its text; an unknown name
         * (id 0) or a null context gives an empty string.
         */
        fun getStringResource(context: Context?, name: String?): String {
            var ret = ""
            if (!NullCheckUtils.isNull(context) && !NullCheckUtils.isNull(context?.resources)) {
                val packageName = context?.packageName
                val resId = context?.resources?.getIdentifier(name, "string", packageName)
                if (resId == null || resId != 0) {
                    ret = context!!.getString(resId!!)
                }
            }
            return ret
        }

        // 문자열 날짜를 밀리세컨드로 변환
        fun parseDateToMillis(dateText: String?, pattern: String?): Long {
            // A null text gives the current time, while text that does not match pattern gives 0,
            // so the two cases return different values. The text is read in the default time zone
            // and locale, so the same string maps to different millis on devices set to different
            // zones.
            if (NullCheckUtils.isNull(dateText)) {
                return Calendar.getInstance().timeInMillis
            }

            val timeZone = TimeZone.getDefault()
            val formatter: DateFormat = SimpleDateFormat(pattern)
            formatter.timeZone = timeZone
            var date: Date? = null
            try {
                date = formatter.parse(dateText)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return if (date != null) {
                date.time
            } else {
                0L
            }
        }

        // 밀리초를 yyyy.MM.dd 문자열 날짜 형태로 변환
        fun formatTimestamp(timeMillis: Long): String {
            // 0 stands for no date and gives an empty string; any other value is formatted as
            // yyyy.MM.dd through formatDate, in the default locale and zone.
            return if (timeMillis != 0L) {
                formatDate(timeMillis, "yyyy.MM.dd")
            } else {
                ""
            }
        }

        // 커서의 mime type 에 맞는 content Uri 반환
        fun getMediaContentUri(cursor: Cursor): Uri {
            // The cursor must sit on a row that has the _id and mime_type columns.
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
            val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))

            // Picks the collection by MIME type so the Uri points into the images or video table;
            // any other type falls back to the external files collection.
            return when {
                isImage(mimeType) -> ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                )

                isVideo(mimeType) -> ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                )

                else -> ContentUris.withAppendedId(
                    MediaStore.Files.getContentUri("external"), id
                )
            }
        }
    }
}
