package helpers

import android.content.Context
import logging.AppLogger

/**
 * Analytics events of the screens. No analytics service is built, so each event is written to the
 * app's log.
 */
object ProfileLogger {

    fun logEvent(event: String) {
        AppLogger.log("event : $event")
    }

    fun logEventWithCount(context: Context?, event: String, count: Int) {
        AppLogger.log("event : $event, count : $count")
    }
}
