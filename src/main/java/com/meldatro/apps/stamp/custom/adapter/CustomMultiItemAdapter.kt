package com.meldatro.apps.stamp.custom.adapter

import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder

/**
 * A list adapter over MultiItems: each item carries its data and the view type whose holder shows
 * it. Subclasses create the holders; the holder binds the item's data.
 */
abstract class CustomMultiItemAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    val items: MutableList<MultiItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position].data)
    }

    class MultiItem(val data: Any?, val viewType: Int) {

        companion object {
            fun create(data: Any?, viewType: Int): MultiItem = MultiItem(data, viewType)
        }
    }
}
