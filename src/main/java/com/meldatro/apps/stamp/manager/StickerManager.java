/*
 * Reads sticker data from the raw JSON resource image_sticker. Its root object holds a
 * "stickerPackList" array of strings and, under keys passed as stickerPackNo, arrays of stickers.
 * getImageStickerPackList returns that string list, and getImageStickerList returns one key's
 * stickers. fillImageStickerList loads a key's stickers and wraps each for a multi-item adapter.
 * Each call reopens and reparses the whole resource, and the single INSTANCE caches nothing.
 */
package com.meldatro.apps.stamp.manager;

import android.content.Context;
import android.content.res.Resources;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.data.ImageStickerData;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import common.utils.AppUtils;
import common.utils.JsonMapper;
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class StickerManager {

    public final static StickerManager INSTANCE = new StickerManager();

    private StickerManager() {}

    public final ArrayList getImageStickerList(Context context, String stickerPackNo) {
        // stickerPackNo must be non-null; the check throws before the resource is opened.
        Intrinsics.checkNotNullParameter(stickerPackNo, "stickerPackNo");
        ArrayList imageStickerList = new ArrayList();

        if (context != null) {
            Resources resources = context.getResources();
            InputStream inputStream = resources != null ? resources.openRawResource(R.raw.image_sticker) : null;

            Intrinsics.checkNotNull(inputStream);
            String imageStickerJsonString = AppUtils.Companion.readStreamToString(inputStream);
            JsonMapper instance = JsonMapper.Companion.getInstance();
            JsonNode jsonNode = instance != null ? instance.readTree(imageStickerJsonString) : null;
            // hasNonNull is false when the key is missing or maps to JSON null, so both cases
            // return the empty list rather than failing.
            if (jsonNode != null && jsonNode.hasNonNull(stickerPackNo)) {
                AppLogger.INSTANCE.log("jsonNode[stickerPackNo].toString() : " + jsonNode.get(stickerPackNo));
                JsonMapper jsonMapper = JsonMapper.Companion.getInstance();
                // The node is turned back into a string and parsed again to get typed
                // ImageStickerData objects; the result is null if JsonMapper has no instance.
                imageStickerList = jsonMapper != null ? (ArrayList<ImageStickerData>)jsonMapper.readValue(jsonNode.get(stickerPackNo).toString(), new TypeReference<ArrayList<ImageStickerData>>(){}) : null;
            }
        }


        return imageStickerList;
    }

    /** @noinspection unused*/
    public final ArrayList<String> getImageStickerPackList(Context context) {
        ArrayList imageStickerPackList = new ArrayList();
        if (context != null) {
            Resources resources = context.getResources();
            InputStream inputStream = resources != null ? resources.openRawResource(R.raw.image_sticker) : null;
            Intrinsics.checkNotNull(inputStream);
            String imageStickerJsonString = AppUtils.Companion.readStreamToString(inputStream);
            JsonMapper instance = JsonMapper.Companion.getInstance();
            JsonNode jsonNode = instance != null ? instance.readTree(imageStickerJsonString) : null;
            // A missing or null "stickerPackList" key leaves the empty list, as does a null
            // context.
            if (jsonNode != null && jsonNode.hasNonNull("stickerPackList")) {
                JsonMapper jsonMapper = JsonMapper.Companion.getInstance();
                imageStickerPackList = jsonMapper != null ? (ArrayList<String>)jsonMapper.readValue(jsonNode.get("stickerPackList").toString(), new TypeReference<ArrayList<String>>(){}) : null;
            }
        }

        return imageStickerPackList;
    }

    public final List fillImageStickerList(Context context, List returnList, String stickerPackNo) {
        Intrinsics.checkNotNullParameter(returnList, "returnList");
        Intrinsics.checkNotNullParameter(stickerPackNo, "stickerPackNo");
        // Old items are removed first, so a call for a different key replaces rather than appends;
        // for a key absent from the resource, returnList ends up empty.
        returnList.clear();
        List imageStickerList = getImageStickerList(context, stickerPackNo);

        Integer listSize = imageStickerList != null ? imageStickerList.size() : null;
        // Throws when getImageStickerList returned null, which happens when JsonMapper has no
        // instance; returnList is already cleared by then.
        Intrinsics.checkNotNull(listSize);
        int count = listSize;

		for(int index = 0; index < count; ++index) {
            ImageStickerData imageStickerData = (ImageStickerData) imageStickerList.get(index);
            returnList.add(CustomMultiItemAdapter.MultiItem.Companion.create(imageStickerData, 0));
        }

        return returnList;
    }
}
