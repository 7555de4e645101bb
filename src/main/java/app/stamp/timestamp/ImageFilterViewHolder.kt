/*
 * Renders one image filter row and reacts to taps on it. The holder keeps the bound
 * ImageFilterData, the view model and, when the parent adapter is a FilterAdapter, a typed
 * reference to that adapter. bindItem pushes these into the layout, marks the row selected when
 * its position equals the adapter's selected position, and colours the name text by mode.
 * onItemClick copies the adapter's mode, moves the selection and refreshes the old and new rows.
 * In edit mode it then hands the filter's config to the ImageFilterFragment shown in the current
 * MainActivity.
 */
package app.stamp.timestamp

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.FilterItemBindingBase
import app.filter.FilterAdapter
import appinfo.AppInfoUtils
import app.util.NullCheckUtils
import viewmodel.EditorViewModel
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.stamp.data.ImageFilterData
import com.meldatro.apps.stamp.ui.main.filter.ImageFilterFragment
import com.meldatro.apps.stamp.ui.main.main.MainActivity

class ImageFilterViewHolder(parent: ViewGroup, binding: ViewDataBinding, viewModel: EditorViewModel?) :
    BaseViewHolder(
        binding.root
    ), View.OnClickListener {
    val binding: FilterItemBindingBase

    /**
     * Starts as "edit" and is overwritten from the adapter only when this holder is tapped, so a
     * row that has never been tapped colours its text as an edit row.
     */
    var mode: String = "edit"
    var filterAdapter: FilterAdapter? = null
    var imageFilterData: ImageFilterData? = null
    var viewModel: EditorViewModel? = null

    init {
        this.binding = (binding as FilterItemBindingBase)

        this.attachParent(parent)
        this.setContext(parent.context)
        // This cast is unguarded, so the holder must be created inside a RecyclerView whose
        // adapter is a CustomMultiItemAdapter.
        this.setAdapter((this.recyclerView as RecyclerView).adapter as CustomMultiItemAdapter)

        this.viewModel = viewModel
        // Must run after setAdapter, because resolveFilterAdapter reads the adapter registered
        // there.
        this.resolveFilterAdapter()
        this.initViews()
    }

    private fun initViews() {
    }

    private fun resolveFilterAdapter() {
        val adapter = getAdapter()

        // For any other adapter type filterAdapter stays null. This turns off the selection
        // highlight in bindItem and the selection moves in onItemClick.
        if (adapter is FilterAdapter) {
            filterAdapter = adapter
        }
    }

    public override fun bind(item: Any?) {
        val filterData = item as ImageFilterData?
        this.bindItem(filterData)
    }

    fun bindItem(filterData: ImageFilterData?) {
        this.imageFilterData = filterData

        binding.setVariable(7, viewModel)
        binding.setVariable(4, filterData)
        binding.setVariable(6, this)
        binding.executePendingBindings()

        if (!NullCheckUtils.isNull(filterAdapter)) {
            // Example: if the adapter's selected position is 2, the row bound at position 2
            // becomes selected and any other row is cleared, so a reused view does not keep an old
            // highlight.
            binding.mainContentLayout!!.setSelected(if (filterAdapter == null) false else (filterAdapter!!.getSelectedPosition() == position))
        }

        // Only "camera" and "edit" set a colour; any other mode leaves the colour the view last
        // had.
        if (mode == "camera") {
            binding.filterNameText!!.setTextColor(Color.WHITE)
        } else if (mode == "edit") {
            binding.filterNameText!!.setTextColor(
                ContextCompat.getColor(
                    getContext()!!,
                    2131099733
                )
            )
        }
    }

    fun onItemClick(v: View) {
        if (!NullCheckUtils.isNull(filterAdapter)) {
            // The mode is read from the adapter at tap time, so the text colour reflects it only
            // after this row is bound again.
            mode = filterAdapter?.getMode()!!

            // A tap on the row that is already selected changes nothing. Otherwise the old row is
            // refreshed before the position changes and the new one after it, so both rebind with
            // the correct highlight.
            if (filterAdapter == null || filterAdapter!!.getSelectedPosition() != position) {
                filterAdapter!!.notifyItemChanged(filterAdapter?.getSelectedPosition()!!) // 이전 거 바꿈
                filterAdapter?.setSelectedPosition(position)
                filterAdapter!!.notifyItemChanged(filterAdapter?.getSelectedPosition()!!) // 새로 선택된거 추
            }
        }

        if (mode == "camera") {
        } else if (mode == "edit") {
            // The edit action applies only while MainActivity is current and shows an
            // ImageFilterFragment; in any other state a tap only moves the selection.
            if (AppInfoUtils.AppInfoHolder.currentActivity() is MainActivity) {
                val activity = AppInfoUtils.AppInfoHolder.currentActivity() as? MainActivity

                val currentFragment = activity?.getCurrentFragment()

                if (currentFragment is ImageFilterFragment) {
                    val imageFilterFragment = currentFragment
                    // The config is applied first, so the current intensity is then set on the new
                    // filter.
                    imageFilterFragment.updateFilterConfig(imageFilterData?.filterConfig ?: "")
                    imageFilterFragment.updateIntensity(imageFilterFragment.currentIntensity)
                }
            }
        }
    }

    override fun onClick(view: View) {
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: EditorViewModel?): ImageFilterViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131558584, parent, false
            )

            return ImageFilterViewHolder(parent, binding, viewModel)
        }
    }
}
