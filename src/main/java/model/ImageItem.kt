package model

import android.os.Parcel
import android.os.Parcelable

/**
 * A device photo as a list cell shows it: type 0 fills the view at the image's size (the viewer),
 * any other type is a square grid thumbnail.
 */
class ImageItem(var uri: String? = null, var type: Int = 0) : Parcelable {

    /** Set to 1 once a grid cell has shown the item. */
    var state = 0

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt()) {
        state = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeInt(type)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageItem> {

        override fun createFromParcel(parcel: Parcel): ImageItem {
            return ImageItem(parcel)
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }
}
