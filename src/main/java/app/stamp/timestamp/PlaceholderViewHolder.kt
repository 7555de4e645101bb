/*
 * Shows a data.ItemInfo, imported as PlaceholderData, in one RecyclerView row. After create
 * inflates the layout, the init block ties the holder to its RecyclerView and registers the
 * adapter only when it is a CustomMultiItemAdapter. bind asserts that the item is present, casts
 * it, and lets bindItem set it on the layout. Only the item is bound, not the holder, so the
 * layout has no holder reference.
 */
package app.stamp.timestamp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.NullChecks
import app.databinding.TextImageBinding
import data.ItemInfo as PlaceholderData
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter

class PlaceholderViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding
) : BaseViewHolder(view), View.OnClickListener {

    val binding: TextImageBinding

    init {

        this.binding = binding as TextImageBinding
        attachParent(parent)
        setContext(parent.context)

        // The type check lets the row live under any adapter type; only a CustomMultiItemAdapter
        // is registered by this block.
        if (((recyclerView as RecyclerView).adapter is CustomMultiItemAdapter)) {
            setAdapter((recyclerView as RecyclerView).adapter as CustomMultiItemAdapter)
        } else {
            (recyclerView as RecyclerView).adapter
        }

        initState()
        initViews()
    }

    private fun initViews() {

    }

    private fun initState() {

    }

    public override fun bind(item: Any?) {
        NullChecks.assertNotNull(item)

        bindItem(item as PlaceholderData?)
    }

    fun bindItem(item: PlaceholderData?) {
        // Applied immediately so a reused row shows the new item before it is drawn.
        binding.setVariable(4, item)
        binding.executePendingBindings()
    }

    override fun onClick(v: View) {

    }

    companion object {

        fun create(parent: ViewGroup): PlaceholderViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding: TextImageBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131558581, parent, false
            )
            val view: View = binding.getRoot()
            return PlaceholderViewHolder(parent, view, binding)
        }
    }

}
