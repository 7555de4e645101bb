/*
 * Creates one RecyclerView row from an inflated data-binding layout and pushes a MoreItem and the
 * holder itself into it. create inflates the layout without attaching it. The init block then
 * casts the binding, ties the holder to the parent RecyclerView, and registers its adapter only
 * when that adapter is a CustomMultiItemAdapter. bind forwards each item to bindItem, which sets
 * the binding variables and applies them at once.
 */
package app.stamp.timestamp

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.NullChecks
import app.databinding.ProgressImageButtonBaseBinding as ActionItemBinding
import logging.AppLogger
import app.data.MoreItem
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter

/**
 * Binds MoreItem into an ActionItemBinding.
 */
class ActionViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding
) : BaseViewHolder(view), View.OnClickListener {

    /**
     * Stored as the concrete generated type, so the binding passed to the constructor must come
     * from this layout or the cast in init throws ClassCastException.
     */
    val binding: ActionItemBinding

    init {

        this.binding = binding as ActionItemBinding
        attachParent(parent)
        setContext(parent.context)

        // The type check keeps rows hosted by any other adapter from failing on a cast; in that
        // case this block registers no adapter.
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

        bindItem(item as MoreItem?);
    }

    fun bindItem(item: MoreItem?) {

        // Variable ids 4 and 6 receive the item and this holder. executePendingBindings applies
        // them now rather than on the next frame, so a reused row shows the new item before it is
        // drawn.
        binding.setVariable(4, item)
        binding.setVariable(6, this)
        binding.executePendingBindings()

        val titleText: String? = null
        AppLogger.log(titleText);

        if (!TextUtils.isEmpty(titleText) && "0" == titleText) {
        }
    }

    override fun onClick(v: View) {

    }

    fun onTitleClick(view: View) {

    }

    companion object {

        fun create(parent: ViewGroup): ActionViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding: ActionItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131558585, parent, false
            )
            val view: View = binding.getRoot()
            return ActionViewHolder(parent, view, binding)
        }

    }
}
