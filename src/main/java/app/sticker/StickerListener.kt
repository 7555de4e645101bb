package app.sticker

import com.meldatro.apps.stamp.data.ImageStickerData

/**
 * Told which sticker of the picker's grid was tapped.
 */
interface StickerListener {
    fun onStickerSelected(data: ImageStickerData?)
}
