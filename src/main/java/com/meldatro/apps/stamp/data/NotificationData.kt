/*
 * Carries one notification's title, message, from, priority, image URL, timestamp and channel id,
 * mapped from JSON by Jackson and passed between components as a Parcel. Unknown JSON keys are
 * ignored and nulls are skipped when serializing. channelId starts as GENERAL_NOTIFICATION, so an
 * object built with the no-arg constructor, or from JSON lacking that key, keeps that value.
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
class NotificationData(): Cloneable, Parcelable, Serializable{

    @JsonProperty("title")
    var title:String? = ""
    @JsonProperty("message")
    var message:String? = ""
    var from:String? = ""

    @JsonProperty("priority")
    var priority:Int = 0

    @JsonProperty("photoUrl")
    var photoUrl:String? = ""

    @JsonProperty("timeStamp")
    var timeStamp:Long = 0

    @JsonProperty("channelId")
    var channelId:String? = "GENERAL_NOTIFICATION"


    /**
     * Reads the seven fields in the exact order writeToParcel writes them, mixing readString,
     * readInt and readLong; reading out of order would shift every later value.
     */
    constructor(`in`: Parcel) : this() {
        title = `in`.readString()
        message = `in`.readString()
        from = `in`.readString()
        priority = `in`.readInt()
        photoUrl = `in`.readString()
        timeStamp = `in`.readLong()
        channelId = `in`.readString()
    }

    /**
     * Strings are wrapped in single quotes and numbers are not. For example, when from is null the
     * output reads NotificationModel{title='Hi', message='Yo', from='null', priority=0, ...}.
     */
    override fun toString(): String {
        return "NotificationModel{" +
                "title='" + title + '\''.toString() +
                ", message='" + message + '\''.toString() +
                ", from='" + from + '\''.toString() +
                ", priority=" + priority +
                ", photoUrl='" + photoUrl + '\''.toString() +
                ", timeStamp=" + timeStamp +
                ", channelId='" + channelId + '\''.toString() +
                '}'.toString()
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(from)
        dest.writeInt(priority)
        dest.writeString(photoUrl)
        dest.writeLong(timeStamp)
        dest.writeString(channelId)

    }

    override fun describeContents(): Int {
        return 0
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): NotificationData {

        // super.clone() already copies all seven fields; the explicit assignments repeat that, and
        // the Strings stay shared between the copy and the original.
        val clonedData = super.clone() as NotificationData
        clonedData.title = this.title
        clonedData.message = this.message
        clonedData.from = this.from
        clonedData.priority = this.priority
        clonedData.photoUrl = this.photoUrl
        clonedData.timeStamp = this.timeStamp
        clonedData.channelId = this.channelId

        return clonedData
    }

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
