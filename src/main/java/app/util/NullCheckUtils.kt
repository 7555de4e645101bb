package app.util

import android.content.Intent

/**
 * Null and emptiness checks: a value is empty when it is null or an empty text.
 */
object NullCheckUtils {

    @JvmStatic
    fun isNull(value: Any?): Boolean = value == null

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null

    @JvmStatic
    fun isEmpty(value: Any?): Boolean = value == null || (value is CharSequence && value.isEmpty())

    @JvmStatic
    fun isNullOrEmpty(value: Any?): Boolean = isEmpty(value)

    /** An intent is empty when it is null or carries neither an action nor extras. */
    @JvmStatic
    fun isEmptyIntent(intent: Intent?): Boolean = intent == null || (intent.action == null && intent.extras == null)
}
