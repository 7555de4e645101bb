package model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * One photo chosen for editing and what the editors made of it. Type 0 is a photo as picked, type 1
 * a cropped one. The uris are content:// or file:// strings; "" means none. Screens read some
 * fields under other names (filterUri, imageFilterInfo, stickerJson, timestampJson, timeMillis ...):
 * those are the same values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MultiImageInfoData() : Parcelable, Serializable {

    var type = 0

    var originalUri: String? = ""

    /** The last edited image (the filter's output). */
    var editedUri: String? = ""

    /** JSON of the chosen filter: intensity, filterConfig, selectPosition. */
    var filterInfo: String? = ""

    /** JSON list of the stickers placed. */
    var stickerInfo: String? = ""

    /** The sticker layer, a transparent PNG. */
    var stickerUri: String? = ""

    /** JSON of the chosen timestamp: timestampName, selectPosition. */
    var timestampInfo: String? = ""

    /** The saved, stamped file. */
    var resultUri: String? = ""

    /** When the photo was taken, in milliseconds. */
    var dateTime: Long = 0L

    /** The time the user picked for the stamp, or null while none is picked. */
    var selectedTime: Long? = null

    /** 0 for a local image at uri, else a remote one named imageName. */
    var imageType: Int? = 0

    var url: String? = ""

    var imageName: String? = ""

    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        originalUri = parcel.readString()
        editedUri = parcel.readString()
        filterInfo = parcel.readString()
        stickerInfo = parcel.readString()
        stickerUri = parcel.readString()
        timestampInfo = parcel.readString()
        resultUri = parcel.readString()
        dateTime = parcel.readLong()
        selectedTime = parcel.readValue(Long::class.java.classLoader) as Long?
        imageType = parcel.readValue(Int::class.java.classLoader) as Int?
        url = parcel.readString()
        imageName = parcel.readString()
    }

    fun setPath(path: String?) {
        originalUri = path
    }

    /** The image to show and edit: the edited one, else the original. */
    @get:JsonIgnore
    val photoUri: String?
        get() = if (editedUri.isNullOrEmpty()) originalUri else editedUri

    @get:JsonIgnore
    val uri: String?
        get() = photoUri

    @get:JsonIgnore
    val imagePath: String?
        get() = photoUri

    @get:JsonIgnore
    var filterUri: String?
        get() = editedUri
        set(value) { editedUri = value }

    @get:JsonIgnore
    var imageFilterInfo: String?
        get() = filterInfo
        set(value) { filterInfo = value }

    @get:JsonIgnore
    var stickerJson: String?
        get() = stickerInfo
        set(value) { stickerInfo = value }

    @get:JsonIgnore
    val stickerPath: String?
        get() = stickerUri

    @get:JsonIgnore
    val textImageUri: String?
        get() = stickerUri

    @get:JsonIgnore
    var timestampJson: String?
        get() = timestampInfo
        set(value) { timestampInfo = value }

    @get:JsonIgnore
    val items: String?
        get() = timestampInfo

    @get:JsonIgnore
    val timeMillis: Long?
        get() = dateTime

    @get:JsonIgnore
    val photoTime: Long
        get() = dateTime

    @get:JsonIgnore
    val selectTime: Long?
        get() = selectedTime

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(originalUri)
        parcel.writeString(editedUri)
        parcel.writeString(filterInfo)
        parcel.writeString(stickerInfo)
        parcel.writeString(stickerUri)
        parcel.writeString(timestampInfo)
        parcel.writeString(resultUri)
        parcel.writeLong(dateTime)
        parcel.writeValue(selectedTime)
        parcel.writeValue(imageType)
        parcel.writeString(url)
        parcel.writeString(imageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MultiImageInfoData(type=$type, originalUri=$originalUri, editedUri=$editedUri, stickerUri=$stickerUri, timestampInfo=$timestampInfo, dateTime=$dateTime)"
    }

    companion object CREATOR : Parcelable.Creator<MultiImageInfoData> {

        override fun createFromParcel(parcel: Parcel): MultiImageInfoData {
            return MultiImageInfoData(parcel)
        }

        override fun newArray(size: Int): Array<MultiImageInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
