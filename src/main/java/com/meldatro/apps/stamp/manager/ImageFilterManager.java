/*
 * Loads the image filter list from the raw JSON resource image_filter and wraps each entry for a
 * multi-item adapter. Callers go through the single INSTANCE. getImageFilterList parses the whole
 * resource on each call, and fillImageFilterList refills a caller-owned list from that result.
 */
package com.meldatro.apps.stamp.manager;

import android.content.Context;
import android.content.res.Resources;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.data.ImageFilterData;
import com.fasterxml.jackson.core.type.TypeReference;

import common.utils.AppUtils;
import common.utils.JsonMapper;
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImageFilterManager {

    public static final ImageFilterManager INSTANCE = new ImageFilterManager();

    private ImageFilterManager() {}

    /** @noinspection unused*/
    public final ArrayList getImageFilterList(Context context) {
        ArrayList<ImageFilterData> imageFilterList = new ArrayList();
        // With a null context the empty list made above is returned; if JsonMapper has no instance
        // the result is null instead.
        if (context != null) {
            Resources resources = context.getResources();
            InputStream inputStream = resources != null ? resources.openRawResource(R.raw.image_filter) : null;
            // Throws if getResources() gave null, since there is then no stream to read.
            Intrinsics.checkNotNull(inputStream);
            String imageFilterJsonString = AppUtils.Companion.readStreamToString(inputStream);
            JsonMapper instance = JsonMapper.Companion.getInstance();
            imageFilterList = instance != null ? (ArrayList<ImageFilterData>)instance.readValue(imageFilterJsonString, new TypeReference<ArrayList<ImageFilterData>>(){}) : null;
        }


        return imageFilterList;
    }

    public final List fillImageFilterList(List returnList, List list) {
        Intrinsics.checkNotNullParameter(returnList, "returnList");
        // Clearing first lets the same list be refilled on each call without keeping old items;
        // the list is changed in place and also returned.
        returnList.clear();
        Integer listSize = list != null ? list.size() : null;
        // A null source list makes this check throw after the clear, leaving returnList empty.
        Intrinsics.checkNotNull(listSize);
        int count = listSize;

		for(int index = 0; index < count; ++index) {
            ImageFilterData imageFilterData = (ImageFilterData) list.get(index);

            returnList.add(CustomMultiItemAdapter.MultiItem.Companion.create(imageFilterData, 0));
        }

        return returnList;
    }

}
