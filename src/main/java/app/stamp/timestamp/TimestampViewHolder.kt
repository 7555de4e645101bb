/*
 * Binds one TimestampData row to a data-bound layout and keeps its selected look in step with a
 * selectable parent adapter. create inflates the layout and builds the holder. init links the
 * holder to its parent RecyclerView's adapter. bindTimestamp then pushes the listener, item and
 * holder into the binding, and marks the row selected when its position equals the adapter's
 * selectedPosition. onSelect moves that selection to this row, redraws the old and new rows, and
 * reports the item to the EditorViewModel.
 */
package app.stamp.timestamp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.databinding.TimestampBaseBinding
import com.meldatro.apps.stamp.data.TimestampData
import app.util.NullCheckUtils
import adapter.SelectableItem
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter
import viewmodel.EditorViewModel

class TimestampViewHolder(parent: ViewGroup, binding: ViewDataBinding, listener: EditorViewModel?) : BaseViewHolder(binding.root), View.OnClickListener {

    companion object Factory {
        fun create(parent: ViewGroup, listener: EditorViewModel?): TimestampViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558588, parent, false)
            return TimestampViewHolder(parent, binding, listener)
        }
    }

    private var binding: TimestampBaseBinding = binding as TimestampBaseBinding
        private set


    private var listener: EditorViewModel? = null

    private var timestamp: TimestampData? = null

    private var selectableAdapter: SelectableItem? = null

    init {
        initView(parent)
        initViewModel(parent.context)
        // The parent must be a RecyclerView whose adapter is a CustomMultiItemAdapter, or these
        // casts throw ClassCastException.
        val recyclerView = getParentView() as RecyclerView
        setAdapter(recyclerView.adapter as CustomMultiItemAdapter)
        this.listener = listener
        findSelectableAdapter()
        afterInit()
    }

    private fun afterInit() {

    }

    private fun findSelectableAdapter() {
        // Cleared first so that an adapter which is not a SelectableItem leaves the selection
        // features off.
        selectableAdapter = null
        val baseAdapter = getAdapter()
        if ( baseAdapter is SelectableItem) {
            selectableAdapter = baseAdapter
        }
    }

    override fun bind(item: Any?) {
        bindTimestamp(item as TimestampData?)
    }

    fun bindTimestamp(item: TimestampData?) {
        timestamp = item
        with(binding) {
            setVariable(7, listener)
            setVariable(4, item)
            setVariable(6, this@TimestampViewHolder)

            // Applies the bindings at once, so the row shows the new item before its selected
            // state is set.
            executePendingBindings()
        }

        if (!NullCheckUtils.isNull(selectableAdapter)) { // 선택 가능한 어댑터일 때 선택 상태 표시
            binding.row.isSelected = selectableAdapter?.selectedPosition == getAdapterPosition();
        }
    }

    override fun onClick(view: View) {

    }

    fun onSelect(view: View) {

        if (!NullCheckUtils.isNull(selectableAdapter)) { // 선택 가능한 어댑터일 때 선택 항목 변경
            if (selectableAdapter?.selectedPosition != getAdapterPosition()) {
                // Redraws the old row and then the new one: moving from row 2 to row 5 refreshes
                // both, so only row 5 shows as selected.
                selectableAdapter!!.notifyItemChanged(selectableAdapter?.selectedPosition!!);
                selectableAdapter?.selectedPosition = getAdapterPosition();
                selectableAdapter!!.notifyItemChanged(selectableAdapter?.selectedPosition!!);

                // Reached only when the selection actually changes, so tapping the already
                // selected row neither redraws nor notifies.
                listener?.onTimestampSelected(timestamp!!)
            }
        }
    }

}
