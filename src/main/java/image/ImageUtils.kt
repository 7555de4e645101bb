package image

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri

/** Image measurements. */
object ImageUtils {

    /** The pixel size of the image at uri, read without decoding it; 0 x 0 when it cannot be read. */
    @JvmStatic
    fun getImageSize(uri: Uri?, context: Context?): Point {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (uri != null && context != null) {
            try {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Point(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    @JvmStatic
    fun getBitmapSize(uri: Uri?, context: Context?): Point = getImageSize(uri, context)
}
