/*
 * Holds one sticker's settings as a Jackson-mapped bean: its type, a float array, a resource id,
 * text and a tint colour. Every field starts non-null. Unknown JSON keys are skipped on read, and
 * null fields are left out on write. The setters reject null, so code that only uses them keeps
 * every field non-null.
 */
package com.meldatro.apps.stamp.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * description : 스티커정보 데이터
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class StickerInfoData {
    @JsonProperty("type")
    private String type;
    /**
     * The JSON key is the singular "matrixValue", which differs from the field and accessor names;
     * keep that key when renaming the field, or JSON already stored under it no longer maps here.
     */
    @JsonProperty("matrixValue")
    private float[] matrixValues;
    @JsonProperty("resourceId")
    private String resourceId;
    @JsonProperty("text")
    private String text;
    @JsonProperty("tintColor")
    private String tintColor;

    public StickerInfoData() {
        type = "";
        // Starts as a nine-element array of zeros rather than null, so getMatrixValues and
        // toString have an array to work with before any JSON is read.
        matrixValues = new float[9];
        resourceId = "";
        text = "";
        tintColor = "";
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's contents; concatenating the array directly would
        // print only its identity.
        return "StickerInfoData(type='" + this.type + "', matrixValues=" + Arrays.toString(this.matrixValues) + ", resourceId='" + this.resourceId + "', text='" + this.text + "', tintColor='" + this.tintColor + "')";
    }

    /** @noinspection unused*/
    public float[] getMatrixValues() {
        return this.matrixValues;
    }

    /** @noinspection unused*/
    public String getResourceId() {
        return this.resourceId;
    }

    /** @noinspection unused*/
    public String getText() {
        return this.text;
    }

    /** @noinspection unused*/
    public String getTintColor() {
        return this.tintColor;
    }

    /** @noinspection unused*/
    public String getType() {
        return this.type;
    }

    /** @noinspection unused*/
    public void setMatrixValues(float[] matrixValues) {
        // Kotlin's Intrinsics check throws on a null argument, and every setter below does the
        // same, so no setter can store null.
        Intrinsics.checkNotNullParameter(matrixValues, "<set-?>");
        this.matrixValues = matrixValues;
    }

    /** @noinspection unused*/
    public void setResourceId(String resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, "<set-?>");
        this.resourceId = resourceId;
    }

    /** @noinspection unused*/
    public void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    /** @noinspection unused*/
    public void setTintColor(String tintColor) {
        Intrinsics.checkNotNullParameter(tintColor, "<set-?>");
        this.tintColor = tintColor;
    }

    /** @noinspection unused*/
    public void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

}
