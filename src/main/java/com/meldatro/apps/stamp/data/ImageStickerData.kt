/*
 * Holds one sticker entry, with type, resource name and tint color read from and written to JSON
 * by Jackson, ignoring unknown keys and omitting nulls on output. The same three fields are
 * written to and read from a Parcel in a fixed order, and clone produces a field-for-field copy.
 */
package com.meldatro.apps.stamp.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class ImageStickerData(): Cloneable, Serializable, Parcelable{

    @JsonProperty("type")
    var type:String? = ""
    @JsonProperty("resourceName")
    var resourceName:String? = ""
    @JsonProperty("tintColor")
    var tintColor:String? = ""


    /**
     * The order here is type, resourceName, tintColor; the Parcel constructor below must read the
     * fields in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(resourceName)
        dest.writeString(tintColor)
    }

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        resourceName = parcel.readString()
        tintColor = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ImageStickerData(type=$type, resourceName=$resourceName, tintColor=$tintColor)"
    }


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ImageStickerData {

        // The copy shares the original's String references; because Strings are immutable,
        // reassigning a field on either object leaves the other unaffected.
        val clonedData = super.clone() as ImageStickerData
        clonedData.type = this.type
        clonedData.resourceName = this.resourceName
        clonedData.tintColor= this.tintColor

        return clonedData
    }


    companion object CREATOR : Parcelable.Creator<ImageStickerData> {
        override fun createFromParcel(parcel: Parcel): ImageStickerData {
            return ImageStickerData(parcel)
        }

        override fun newArray(size: Int): Array<ImageStickerData?> {
            return arrayOfNulls(size)
        }
    }
}
