package appinfo

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import common.utils.AppUtils
import java.lang.ref.WeakReference

/**
 * Knows the app's context, the activity in front, the display and the language the user chose.
 * Screens register themselves as they come to the front (init, AppInfoHolder.setup, register).
 */
object AppInfoUtils {

    private const val LANGUAGE_KEY = "LANGUAGE"

    private var appContext: Context? = null

    private var activityRef: WeakReference<Activity>? = null

    /** Stores the activity as the current one; its application context once it has one. */
    @JvmStatic
    fun init(activity: Activity) {
        activityRef = WeakReference(activity)
        activity.applicationContext?.let { appContext = it }
    }

    @JvmStatic
    fun currentActivity(): Activity? = activityRef?.get()

    @JvmStatic
    fun getContext(): Context? = appContext ?: currentActivity()?.applicationContext

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics? = getContext()?.resources?.displayMetrics

    /** One of the language_values codes; "default" follows the device. */
    @JvmStatic
    fun getLanguage(): String = getLanguage(getContext())

    @JvmStatic
    fun getLanguage(context: Context?): String = AppUtils.getStringPref(context, LANGUAGE_KEY, "default") ?: "default"

    @JvmStatic
    fun setLanguage(language: String) = AppUtils.setStringPref(getContext(), LANGUAGE_KEY, language)

    object AppInfoHolder {

        @JvmField
        val instance = AppInfoHolder

        @JvmStatic
        fun setup(activity: Activity) = init(activity)

        fun register(activity: Activity) {
            activityRef = WeakReference(activity)
        }

        @JvmStatic
        fun currentActivity(): Activity? = AppInfoUtils.currentActivity()

        @JvmStatic
        fun getContext(): Context? = AppInfoUtils.getContext()

        @JvmStatic
        fun getDisplayMetrics(): DisplayMetrics? = AppInfoUtils.getDisplayMetrics()

        @JvmStatic
        fun getLanguage(): String = AppInfoUtils.getLanguage()
    }
}
