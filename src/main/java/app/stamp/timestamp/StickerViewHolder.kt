/*
 * Shows one ImageStickerData in a RecyclerView row and forwards taps to a StickerListener. create
 * passes the listener to the constructor, which stores it after tying the holder to its
 * RecyclerView and adapter. bindSticker remembers the bound sticker and pushes it and the holder
 * into the layout. onStickerClick reports that remembered sticker to the listener.
 */
package app.stamp.timestamp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.StickerBaseBinding
import app.sticker.StickerListener
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.stamp.data.ImageStickerData

class StickerViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding,
    listener: StickerListener?
) : BaseViewHolder(view), View.OnClickListener {

    val binding: StickerBaseBinding

    // 현재 바인딩된 아이템 데이터
    var sticker: ImageStickerData? = null
    /**
     * May be null, in which case onStickerClick ignores taps.
     */
    var listener: StickerListener? = null

    init {

        this.binding = binding as StickerBaseBinding
        attachParent(parent)
        setContext(parent.context)
        // The cast is unguarded, so the RecyclerView's adapter must be a CustomMultiItemAdapter.
        setAdapter((recyclerView as RecyclerView).adapter as CustomMultiItemAdapter)
        this.listener = listener


        initState()
        initViews()
    }

    private fun initViews() {
    }

    private fun initState() {

        initPlaceholder()

    }

    public override fun bind(item: Any?) {
        val sticker: ImageStickerData? = item as ImageStickerData?

        // 아이템 바인딩
        bindSticker(sticker)
    }

    public fun bindSticker(sticker: ImageStickerData?) {
        // Kept so that onStickerClick reports the sticker from the latest bind, since the holder
        // is reused for other rows.
        this.sticker = sticker


        binding.setVariable(4, sticker)
        binding.setVariable(6, this)
        binding.executePendingBindings()
    }

    fun initPlaceholder() {
    }

    fun onStickerClick(v: View) {
        if (listener != null) {
            // The sticker sent is null if the row was bound with null or has not been bound yet.
            listener!!.onStickerSelected(sticker)
        }
    }

    override fun onClick(view: View) {

    }

    companion object {

        fun create(parent: ViewGroup, listener: StickerListener?): StickerViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding: StickerBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131558587, parent, false
            )
            val view: View = binding.getRoot()
            return StickerViewHolder(parent, view, binding, listener)
        }
    }
}
