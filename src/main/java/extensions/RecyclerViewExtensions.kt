@file:JvmName("RecyclerViewExtensions")

package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls so that the item at position starts offset pixels from the list's start. */
fun RecyclerView.scrollToPosition(position: Int, offset: Int = 0) {
    val manager = layoutManager
    if (manager is LinearLayoutManager) {
        manager.scrollToPositionWithOffset(position, offset)
    } else {
        scrollToPosition(position)
    }
}

fun RecyclerView.scrollToItem(position: Int) = scrollToPosition(position, 0)
