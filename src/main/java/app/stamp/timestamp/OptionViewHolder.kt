/*
 * Binds an ImageItem into a generated layout binding for one RecyclerView row. create inflates the
 * layout unattached, and the init block ties the holder to its parent RecyclerView and adapter.
 * bind casts each item and hands it to bindItem, which sets the item and the holder on the layout
 * and applies them immediately.
 */
package app.stamp.timestamp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.GestureImageBinding
import model.ImageItem
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter

class OptionViewHolder(

    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding
) : BaseViewHolder(view), View.OnClickListener {

    val binding: GestureImageBinding

    init {

        // The binding must come from this layout, or this cast throws ClassCastException.
        this.binding = binding as GestureImageBinding
        attachParent(parent)
        setContext(parent.context)
        // The cast is unguarded, so the RecyclerView's adapter must be a CustomMultiItemAdapter.
        setAdapter((recyclerView as RecyclerView).adapter as CustomMultiItemAdapter)

        initState()
        initViews()
    }

    private fun initViews() {

    }

    private fun initState() {

    }

    public override fun bind(item: Any?) {
        // An item of any other type throws ClassCastException here; null passes through and binds
        // null.
        val imageItem: ImageItem? = item as ImageItem?

        bindItem(imageItem)
    }

    fun bindItem(item: ImageItem?) {
        // Ids 4 and 6 receive the item and the holder; executePendingBindings applies them before
        // the row is drawn.
        binding.setVariable(4, item)
        binding.setVariable(6, this)
        binding.executePendingBindings()
    }

    override fun onClick(v: View) {

    }

    companion object {

        fun create(parent: ViewGroup): OptionViewHolder {
            val binding: GestureImageBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131558582, parent, false
            )
            val view: View = binding.getRoot()
            return OptionViewHolder(parent, view, binding)
        }
    }
}
