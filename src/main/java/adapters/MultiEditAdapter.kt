package adapters

import android.view.View
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.stamp.timestamp.MainMenuViewHolder
import app.stamp.timestamp.OptionViewHolder
import app.stamp.timestamp.StampViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.stamp.view.TimestampView
import model.MultiImageInfoData

/**
 * The photo lists: the home grid (TYPE_GRID), the full-screen viewer (TYPE_PHOTO) and the edit
 * preview pages (TYPE_STAMP). Each edit page reports its stamp view; captureView hands out the one
 * showing a given page.
 */
class MultiEditAdapter(val requestManager: RequestManager) : CustomMultiItemAdapter() {

    /** The stamp views of the bound edit pages, the one bound last at the end. */
    private val stampViews = LinkedHashSet<TimestampView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        TYPE_GRID -> MainMenuViewHolder.create(parent)
        TYPE_PHOTO -> OptionViewHolder.create(parent)
        else -> StampViewHolder.create(parent)
    }

    /** The item list the view model fills. */
    fun getItemList(): MutableList<MultiItem> = items

    fun setSelectedView(view: View?) {
        (view as? TimestampView)?.let { stampViews.remove(it); stampViews.add(it) }
    }

    /** The stamp view bound last to page's data (older ones stay from earlier views of the pages), or null. */
    fun captureView(page: MultiImageInfoData?): View? = stampViews.lastOrNull { it.multiImageInfoData === page }

    fun notifyPageChanged(position: Int) = notifyItemChanged(position)

    companion object {
        const val TYPE_STAMP = 0
        const val TYPE_GRID = 1
        const val TYPE_PHOTO = 2
    }
}
