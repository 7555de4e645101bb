package adapters

import android.view.View
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.stamp.timestamp.MainMenuViewHolder
import app.stamp.timestamp.OptionViewHolder
import app.stamp.timestamp.StampViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter

/**
 * The photo lists: the home grid (TYPE_GRID), the full-screen viewer (TYPE_PHOTO) and the edit
 * preview pages (TYPE_STAMP). An edit page reports its stamp view, which captureView hands out.
 */
class MultiEditAdapter(val requestManager: RequestManager) : CustomMultiItemAdapter() {

    private var selectedView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        TYPE_GRID -> MainMenuViewHolder.create(parent)
        TYPE_PHOTO -> OptionViewHolder.create(parent)
        else -> StampViewHolder.create(parent)
    }

    /** The item list the view model fills; selectedItems and glide name the same list. */
    fun getItemList(): MutableList<MultiItem> = items

    fun selectedItems(): MutableList<MultiItem> = items

    fun glide(): MutableList<MultiItem> = items

    fun setSelectedView(view: View?) {
        selectedView = view
    }

    fun captureView(): View? = selectedView

    fun notifyPageChanged(position: Int) = notifyItemChanged(position)

    companion object {
        const val TYPE_STAMP = 0
        const val TYPE_GRID = 1
        const val TYPE_PHOTO = 2
    }
}
