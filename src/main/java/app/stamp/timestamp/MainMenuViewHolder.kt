/*
 * Shows one ImageItem in a row and opens editing for it from a tap. The init block ties the holder
 * to its RecyclerView and adapter. bindItem sets the item's state to 1, keeps the item in
 * currentItem and pushes the item and holder into the layout. openMainFragment takes a View, the
 * shape of a click handler, and asks the MainFragment in the current MainActivity to navigate to
 * edit at this holder's position.
 */
package app.stamp.timestamp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ImageItemBindingBase
import appinfo.AppInfoUtils
import model.ImageItem
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.stamp.ui.main.main.MainActivity
import com.meldatro.apps.stamp.ui.main.main.MainFragment

class MainMenuViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding
) : BaseViewHolder(view), View.OnClickListener {

    val binding: ImageItemBindingBase

    // 현재 바인딩된 아이템 데이터
    var currentItem: ImageItem? = null

    init {

        this.binding = binding as ImageItemBindingBase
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
        val imageItem: ImageItem? = item as ImageItem?

        // 아이템 바인딩
        bindItem(imageItem)
    }

    fun bindItem(item: ImageItem?) {
        // The state is written on the item object before binding, so the layout already sees state
        // 1. A null item skips this step and binds null.
        item?.state = 1

        currentItem = item

        binding.setVariable(4, item)
        binding.setVariable(6, this)
        binding.executePendingBindings()
    }


    fun openMainFragment(view: View) {

        // In any other activity, or with any other fragment shown, the call does nothing.
        if (AppInfoUtils.AppInfoHolder.currentActivity() is MainActivity) {
            val activity = AppInfoUtils.AppInfoHolder.currentActivity() as? MainActivity
            val fragment = activity?.getCurrentFragment()

            if (fragment is MainFragment) {
                // getPosition is read when the call happens, so the index sent is where the row
                // sits at that moment.
                fragment.navigateToEdit(getPosition())
            }
        }
    }

    override fun onClick(view: View) {
    }

    companion object {

        fun create(parent: ViewGroup): MainMenuViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding: ImageItemBindingBase = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131558583,
                parent,
                false
            )
            return MainMenuViewHolder(parent, binding.root, binding)
        }
    }
}
