package adapter

import android.view.ViewGroup
import app.base.BaseViewHolder
import app.stamp.timestamp.TimestampViewHolder
import com.bumptech.glide.RequestManager
import viewmodel.EditorViewModel

/**
 * The timestamp styles of the bottom menu (view type 0, one TimestampViewHolder a row); a picked
 * row is the selected one and goes to the view model.
 */
class TimestampAdapter(val viewModel: EditorViewModel?, val requestManager: RequestManager) : SelectableItem() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        TimestampViewHolder.create(parent, viewModel)
}
