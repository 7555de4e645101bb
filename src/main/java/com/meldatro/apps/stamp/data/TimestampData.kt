/*
 * Holds one timestamp entry that moves between JSON through Jackson, Android Parcels and Java
 * serialization. Jackson binds the annotated keys onto the mutable properties, ignores unknown
 * keys and leaves null properties out of its output. The Parcel constructor and writeToParcel must
 * use the same field order: type, name, resourceName, select, then multiImageInfoData.
 */
package com.meldatro.apps.stamp.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import model.MultiImageInfoData

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class TimestampData() : Parcelable, Cloneable, Serializable {

    @JsonProperty("type")
    var type: String? = ""

    @JsonProperty("name")
    var name: String? = ""

    @JsonProperty("resource_name")
    var resourceName: String? = ""

    @JsonProperty("select")
    var select = 0

    @JsonProperty("multiImageInfo")
    var multiImageInfoData: MultiImageInfoData? = MultiImageInfoData()

    /**
     * Reads each field in exactly the order writeToParcel writes it. Reordering either side shifts
     * every later read onto the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        name = parcel.readString()
        resourceName = parcel.readString()
        select = parcel.readInt()
        multiImageInfoData = parcel.readParcelable<MultiImageInfoData>(MultiImageInfoData::class.java.classLoader) as MultiImageInfoData

    }

    override fun toString(): String {
        return "TimestampData(type=$type, name=$name, resourceName=$resourceName, select=$select, multiImageInfoData=$multiImageInfoData)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(resourceName)
        parcel.writeInt(select)
        parcel.writeParcelable(multiImageInfoData,flags)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): TimestampData {
        // super.clone copies the fields shallowly, and the assignments below copy the same
        // references again. The clone therefore shares its MultiImageInfoData instance with the
        // original, and changes to that object show in both.
        val cloned = super.clone() as TimestampData
        cloned.type = type
        cloned.name = name
        cloned.resourceName = resourceName
        cloned.select = select
        cloned.multiImageInfoData = multiImageInfoData
        return cloned
    }


    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup expects. createFromParcel hands the Parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<TimestampData> {

        override fun createFromParcel(parcel: Parcel): TimestampData {
            return TimestampData(parcel)
        }

        override fun newArray(size: Int): Array<TimestampData?> {
            return arrayOfNulls(size)
        }
    }
}
