package app.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter

/**
 * A list cell that knows its list (the parent it is created in), a context and its adapter, and
 * binds one item's data.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var recyclerView: ViewGroup? = null

    private var context: Context? = null

    private var adapter: CustomMultiItemAdapter? = null

    fun attachParent(parent: ViewGroup) {
        recyclerView = parent
    }

    fun initView(parent: ViewGroup) = attachParent(parent)

    fun getParentView(): ViewGroup? = recyclerView

    fun setContext(context: Context) {
        this.context = context
    }

    fun initViewModel(context: Context) = setContext(context)

    fun getContext(): Context? = context

    fun setAdapter(adapter: CustomMultiItemAdapter) {
        this.adapter = adapter
    }

    fun getAdapter(): CustomMultiItemAdapter? = adapter

    open fun bind(item: Any?) {
    }
}
