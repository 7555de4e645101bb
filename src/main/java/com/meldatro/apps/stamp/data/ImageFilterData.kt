/*
 * Holds one image filter entry that Jackson maps from JSON keys such as filter_config and
 * resource_name, and that can also travel in a Parcel or be copied with clone. Unknown JSON keys
 * are ignored and null fields are left out when writing. writeToParcel and the Parcel constructor
 * must handle the five fields in the same order, because a Parcel is read back by position.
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
class ImageFilterData(): Cloneable, Serializable, Parcelable{

    @JsonProperty("type")
    var type:String? = ""
    @JsonProperty("filter_config")
    var filterConfig:String? = ""
    @JsonProperty("name")
    var name:String? = ""
    @JsonProperty("resource_name")
    var resourceName:String? = ""
    // 아이템 선택 체크
    @JsonProperty("select")
    var select:Int = 0

    
    /**
     * Reads the fields in exactly the order writeToParcel writes them: type, filterConfig, name,
     * resourceName, then select.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        filterConfig = parcel.readString()
        name = parcel.readString()
        resourceName = parcel.readString()
        select = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(filterConfig)
        parcel.writeString(name)
        parcel.writeString(resourceName)
        parcel.writeInt(select)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ImageFilterData {

        // super.clone() already copies every field shallowly; the assignments after it set the
        // same values, so the copy shares its String instances with the original.
        val clonedData = super.clone() as ImageFilterData
        clonedData.type = this.type
        clonedData.filterConfig = this.filterConfig
        clonedData.name = this.name
        clonedData.resourceName = this.resourceName
        clonedData.select= this.select

        return clonedData
    }

    companion object CREATOR : Parcelable.Creator<ImageFilterData> {
        override fun createFromParcel(parcel: Parcel): ImageFilterData {
            return ImageFilterData(parcel)
        }

        override fun newArray(size: Int): Array<ImageFilterData?> {
            return arrayOfNulls(size)
        }
    }
}
