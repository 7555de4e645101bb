package exif

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

/** Reads what a photo's EXIF data says about it. */
object ExifHelper {

    /** Degrees (0, 90, 180, 270) the image at uri must turn to stand upright; 0 when it has no EXIF orientation. */
    @JvmStatic
    fun getRotation(context: Context, uri: Uri): Int {
        return try {
            context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }
}
