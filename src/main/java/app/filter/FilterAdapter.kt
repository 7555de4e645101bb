package app.filter

import android.view.ViewGroup
import app.base.BaseViewHolder
import app.stamp.timestamp.ImageFilterViewHolder
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter

/**
 * The filter list (view type 0, one ImageFilterViewHolder a row). One selected position, read and
 * set under the holder's names (selected) and the filter screen's (select). The mode is "edit"
 * where a tap applies the filter to the open ImageFilterFragment, "camera" where it only selects.
 */
class FilterAdapter(private val mode: String) : CustomMultiItemAdapter() {

    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        ImageFilterViewHolder.create(parent, null)

    fun getMode(): String = mode

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun getSelectPosition(): Int = getSelectedPosition()

    fun setSelectPosition(position: Int) = setSelectedPosition(position)
}
