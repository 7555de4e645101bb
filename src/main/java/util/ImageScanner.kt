/*
 * Queries the external images collection once, reading each row's id and its two dates. Each row
 * becomes a MultiImageInfoData whose original uri is the content uri built from the id and whose
 * dateTime is in milliseconds. The result is a new list on every call and is empty when the
 * context or the cursor is null.
 */
package util

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import model.MultiImageInfoData

/** Lists the device's images from the media store, newest first. */
object ImageScanner {

    /** One photo (type 0) per media store image: its content uri and when it was taken. */
    fun scanImages(context: Context?): ArrayList<MultiImageInfoData> {
        val images = ArrayList<MultiImageInfoData>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED
        )
        // Ties between images added in the same second are broken by the higher id first.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC, ${MediaStore.Images.Media._ID} DESC"

        context?.contentResolver?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder)?.use { cursor ->
            val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val takenIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
            val addedIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)

            while (cursor.moveToNext()) {
                val photoInfoData = MultiImageInfoData()
                photoInfoData.type = 0
                photoInfoData.setPath(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idIndex)).toString())
                // date_taken is in milliseconds, date_added in seconds
                val dateTaken = cursor.getLong(takenIndex)
                // Example: a row with date_taken 0 and date_added 1500 gets dateTime 1500000.
                photoInfoData.dateTime = if (dateTaken > 0) dateTaken else cursor.getLong(addedIndex) * 1000
                images.add(photoInfoData)
            }
        }
        return images
    }
}
