/*
 * Loads timestamp styles from the raw JSON resource image_timestamp and wraps each one for a
 * multi-item adapter. getTimestampList parses the resource on each call. fillTimestampList then
 * attaches one shared MultiImageInfoData to every style and refills a caller-owned list.
 */
package com.meldatro.apps.stamp.manager;

import android.content.Context;
import android.content.res.Resources;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.data.TimestampData;
import com.fasterxml.jackson.core.type.TypeReference;

import common.utils.AppUtils;
import common.utils.JsonMapper;
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import model.MultiImageInfoData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class TimestampManager {

    public final static TimestampManager INSTANCE = new TimestampManager();

    private TimestampManager() {}

    public final ArrayList getTimestampList(Context context) {
        // Returned as is when context is null; replaced by null when JsonMapper has no instance.
        ArrayList returnList = new ArrayList();
        if (context != null) {
            Resources resources = context.getResources();
            InputStream inputStream = resources != null ? resources.openRawResource(R.raw.image_timestamp) : null;
            Intrinsics.checkNotNull(inputStream);
            String imageTimestampStylesJsonString = AppUtils.Companion.readStreamToString(inputStream);

            JsonMapper instance = JsonMapper.Companion.getInstance();
            returnList = instance != null ? (ArrayList<TimestampData>)instance.readValue(imageTimestampStylesJsonString, new TypeReference<ArrayList<TimestampData>>(){}) : null;
        }
        return returnList;
    }

    public final List fillTimestampList(List returnList, List list, MultiImageInfoData multiImageInfoData) {
        Intrinsics.checkNotNullParameter(returnList, "returnList");
        // Cleared before filling, so repeated calls do not stack items from earlier calls; a null
        // source list then makes the check below throw.
        returnList.clear();
        Integer listSize = list != null ? list.size() : null;
        Intrinsics.checkNotNull(listSize);
        int count = listSize;

		for(int index = 0; index < count; ++index) {
            TimestampData timestampData = (TimestampData) list.get(index);
            // Every non-null style gets the same MultiImageInfoData object, which also changes the
            // items in the caller's source list; null entries are still wrapped and added.
            if (timestampData != null)
                timestampData.setMultiImageInfoData(multiImageInfoData);
            returnList.add(CustomMultiItemAdapter.MultiItem.Companion.create(timestampData, 0));
        }

        return returnList;
    }
}
