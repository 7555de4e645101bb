package logging

import android.util.Log

/**
 * The app's logger: every message goes to Logcat under the tag "Stamp". The code reaches it under
 * several names (AppLogger.log, logD, sinkLog, instance, INSTANCE, sink, LogSink); all write the same
 * way.
 */
class AppLogger private constructor() {

    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }

    fun log(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    object LogSink {

        @JvmStatic
        fun log(message: String?) = INSTANCE.log(message)

        fun error(t: Throwable?, message: String?) {
            Log.e(TAG, message.toString(), t)
        }

        fun logError(t: Throwable?) = error(t, t?.message)
    }

    companion object {
        private const val TAG = "Stamp"

        @JvmField
        val INSTANCE = AppLogger()

        @JvmField
        val instance = INSTANCE

        @JvmField
        val sink = LogSink

        fun log(message: String?) = INSTANCE.log(message)

        fun logD(message: String?) = INSTANCE.log(message)

        fun sinkLog(message: String?) = INSTANCE.log(message)

        @JvmStatic
        fun info(format: String, vararg args: Any?) = INSTANCE.info(if (args.isEmpty()) format else String.format(format, *args))

        @JvmStatic
        fun error(t: Throwable?, message: String?) = LogSink.error(t, message)
    }
}
