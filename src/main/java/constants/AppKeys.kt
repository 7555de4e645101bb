package constants

/**
 * Keys of the arguments, intent extras and fragment results that the screens hand each other. A
 * key that several screens name differently is one string here.
 */
object AppKeys {

    private const val RESULT_CODE = "resultCode"
    private const val MULTI_IMAGE_INFO_LIST = "multiImageInfoList"
    private const val START_POSITION = "startPosition"
    private const val EDIT_MODE = "editMode"
    private const val DETAIL_IMAGE_LIST = "detailImageList"
    private const val DETAIL_POSITION = "detailPosition"
    private const val PHOTO_INFO = "photoInfo"
    private const val STICKER_TYPE = "stickerType"
    private const val STICKER_DATA = "stickerData"
    private const val BYTE_ARRAY = "byteArray"

    @JvmField
    val imageListKey = MULTI_IMAGE_INFO_LIST

    @JvmField
    val bitmapKey = BYTE_ARRAY

    fun returnCode() = RESULT_CODE
    fun resultCodeKey() = RESULT_CODE

    fun multiImageInfoList() = MULTI_IMAGE_INFO_LIST
    fun multiImageInfoListKey() = MULTI_IMAGE_INFO_LIST
    fun byteArrayKey() = BYTE_ARRAY
    fun startPosition() = START_POSITION
    fun currentPositionKey() = START_POSITION
    fun entryCode() = EDIT_MODE
    fun editModeKey() = EDIT_MODE
    fun detailImageList() = DETAIL_IMAGE_LIST
    fun photoListKey() = DETAIL_IMAGE_LIST
    fun detailPosition() = DETAIL_POSITION
    fun photoIndexKey() = DETAIL_POSITION
    fun photoInfoKey() = PHOTO_INFO
    fun photoMultiInfoKey() = PHOTO_INFO
    fun multiInfoKey() = PHOTO_INFO
    fun typeKey() = STICKER_TYPE
    fun stickerTypeKey() = STICKER_TYPE
    fun getDataKey() = STICKER_DATA
    fun stickerDataKey() = STICKER_DATA
    fun ratioKey() = "ratio"
    fun profileModeKey() = "profileMode"

    /** The interstitial ad shows on every adInterval-th save. */
    fun adInterval() = 3

    /** Crop frame shapes; value is the code passed in arguments. */
    enum class CropMode(val value: Int) {
        SQUARE(0), RATIO_4_3(1), RATIO_3_2(2), RATIO_16_9(3), RATIO_3_4(4), CUSTOM(5);

        fun getCode() = value

        companion object BY_ID {
            fun fromValue(value: Int): CropMode? = entries.firstOrNull { it.value == value }

            fun fromId(id: Int): CropMode? = fromValue(id)
        }
    }
}
