/*
 * Binds a MultiImageInfoData row and reports its timestamp view to the owning adapter. The init
 * block registers the RecyclerView's adapter. Through resolveAdapter it also keeps a
 * MultiEditAdapter reference when the adapter is that type. bindStamp then sets the data and
 * holder on the layout and tells that adapter which view is selected: the row's timestampView when
 * the items are present, null otherwise.
 */
package app.stamp.timestamp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TimestampItemBinding
import adapters.MultiEditAdapter
import model.MultiImageInfoData
import app.util.NullCheckUtils
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter

class StampViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding
) : BaseViewHolder(view), View.OnClickListener {

    val binding: TimestampItemBinding

    var stampAdapter: MultiEditAdapter? = null

    init {

        this.binding = binding as TimestampItemBinding
        attachParent(parent)
        setContext(parent.context)
        setAdapter((recyclerView as RecyclerView).adapter as CustomMultiItemAdapter)

        // Must follow setAdapter, since resolveAdapter reads the adapter registered there.
        resolveAdapter()

        initListeners()
    }

    public override fun bind(item: Any?) {
        val imageInfoData: MultiImageInfoData? = item as MultiImageInfoData?

        bindStamp(imageInfoData)
    }

    fun initListeners() {

    }

    fun resolveAdapter() {
        val adapter: CustomMultiItemAdapter? = getAdapter()

        // For any other adapter type stampAdapter stays null, and the safe calls in bindStamp then
        // skip setSelectedView.
        if ((adapter is MultiEditAdapter)) {
            this.stampAdapter = adapter
        }
    }

    fun bindStamp(stamp: MultiImageInfoData?) {

        binding.setVariable(4, stamp)
        binding.setVariable(6, this)
        binding.executePendingBindings()

        // A null stamp also takes the else branch, because stamp?.items is then null. Each bind
        // overwrites the adapter's selected view, so the row bound last decides it.
        if (!NullCheckUtils.isNull(stamp?.items)) {
            stampAdapter?.setSelectedView(binding.timestampView)
        } else {
            stampAdapter?.setSelectedView(null)
        }
    }


    override fun onClick(v: View) {

    }

    companion object {

        fun create(parent: ViewGroup): StampViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding: TimestampItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131558580, parent, false
            )
            val view: View = binding.getRoot()

            return StampViewHolder(parent, view, binding)
        }


    }
}
