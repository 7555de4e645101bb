/*
 * Builds one page of a four-column sticker grid. newInstance puts the pack name in the arguments
 * and the listener in a field. Once the view exists, onViewReady sets the grid and adapter, has
 * StickerManager fill the adapter's items for that name, then redraws the whole list.
 */
package fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.base.BaseViewHolder
import app.databinding.ProgressListBinding
import app.stamp.timestamp.StickerViewHolder
import app.sticker.StickerListener
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.stamp.manager.StickerManager
import viewmodel.EditorViewModel

/**
 * One page of the sticker picker: the stickers of one pack (the page's title) in a grid. A tapped
 * sticker goes to the listener the pager handed in.
 */
class ItemFragment : BaseFragment<ProgressListBinding, EditorViewModel>(
    R.layout.fragment_image_sticker_dialog_sub, EditorViewModel::class
) {
    /**
     * Kept only as a field, not in the arguments, so a fragment that the system recreates through
     * the empty constructor has it null.
     */
    private var listener: StickerListener? = null

    private val stickerAdapter = StickerAdapter()

    override fun onViewReady(savedInstanceState: Bundle?) {
        val stickerPackNo = arguments?.getString(TITLE_KEY) ?: ""
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding?.recyclerView?.adapter = stickerAdapter
        // StickerManager writes straight into the adapter's item list without telling the adapter,
        // so the notifyDataSetChanged below is what makes the grid show them.
        StickerManager.INSTANCE.fillImageStickerList(context, stickerAdapter.items, stickerPackNo)
        stickerAdapter.notifyDataSetChanged()
    }

    inner class StickerAdapter : CustomMultiItemAdapter() {
        /**
         * As an inner class, the adapter reads the fragment's listener each time a view holder is
         * created, not once when the adapter is built.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            StickerViewHolder.create(parent, listener)
    }

    companion object {
        private const val TITLE_KEY = "title"
        private const val SPAN_COUNT = 4

        fun newInstance(title: String, listener: StickerListener?): ItemFragment {
            val fragment = ItemFragment()
            fragment.arguments = Bundle().apply { putString(TITLE_KEY, title) }
            fragment.listener = listener
            return fragment
        }
    }
}
