package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter.MultiItem
import com.meldatro.apps.stamp.data.TimestampData
import adapters.MultiEditAdapter
import model.ImageItem
import model.MultiImageInfoData

/**
 * State of the editing screens: fills the lists' items and carries the timestamp choices the menu
 * makes to the screen that draws the stamp.
 */
class EditorViewModel : ViewModel() {

    val selectedTimestamp = MutableLiveData<TimestampData>()

    /** The stamp colour picked. */
    val timestampColor = MutableLiveData<Int>()

    /** Set when the time source changes. */
    val timestampText = MutableLiveData<String>()

    /** The date and time pattern picked. */
    val dateTimeText = MutableLiveData<String>()

    /** Whether the stamp has a shadow. */
    val timeShadow = MutableLiveData<Boolean>()

    /** Fills items with one grid cell (of the given view type) per scanned photo. */
    fun updateList(items: MutableList<MultiItem>, images: ArrayList<MultiImageInfoData>, viewType: Int) {
        items.clear()
        images.forEach { items.add(MultiItem.create(ImageItem(it.uri, viewType), viewType)) }
    }

    /** Fills items with one full-screen page per photo. */
    fun setItems(items: MutableList<MultiItem>, photos: ArrayList<ImageItem>?) {
        items.clear()
        photos?.forEach { items.add(MultiItem.create(it, MultiEditAdapter.TYPE_PHOTO)) }
    }

    /** Fills items with one edit page per chosen photo. */
    fun setupImages(items: MutableList<MultiItem>, images: ArrayList<MultiImageInfoData>?, ratio: Int) {
        items.clear()
        images?.forEach { items.add(MultiItem.create(it, MultiEditAdapter.TYPE_STAMP)) }
    }

    fun onTimestampSelected(timestampData: TimestampData) {
        selectedTimestamp.value = timestampData
    }

    fun setTimeShadow(shadow: Boolean) {
        timeShadow.value = shadow
    }

    fun setDateTimeText(pattern: String) {
        dateTimeText.value = pattern
    }

    fun setTimestampText(text: String) {
        timestampText.value = text
    }

    fun setTimestampColor(color: Int) {
        timestampColor.value = color
    }
}
