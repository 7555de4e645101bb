package adapter

import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter

/**
 * A list adapter with one selected row. The rows read and move the selection through
 * selectedPosition; the screens reach the same position as getSelectPosition/setSelectPosition.
 */
abstract class SelectableItem : CustomMultiItemAdapter() {

    /** The selected row: the first until another is picked or restored. */
    var selectedPosition: Int = 0

    fun getSelectPosition(): Int = selectedPosition

    fun setSelectPosition(position: Int) {
        selectedPosition = position
    }
}
