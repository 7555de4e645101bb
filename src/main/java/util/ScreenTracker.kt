package util

import logging.AppLogger

/** Notes in the log that a screen was shown. */
class ScreenTracker private constructor() {

    fun track() {
        AppLogger.log("screen shown")
    }

    companion object {
        @JvmField
        val instance = ScreenTracker()
    }
}
