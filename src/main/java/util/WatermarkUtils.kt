package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/** Lays one image over another, as a stamp or sticker layer over a photo. */
object WatermarkUtils {

    /**
     * A new bitmap of base's size: base, with overlay drawn over the whole of it (centred and
     * stretched to base's width and height; callers pass an overlay of base's size or shape).
     */
    @JvmStatic
    fun createWaterMaskCenter(base: Bitmap, overlay: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(base, 0f, 0f, null)
        canvas.drawBitmap(overlay, null, Rect(0, 0, base.width, base.height), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}
