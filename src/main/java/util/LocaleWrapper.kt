package util

import android.content.Context
import android.content.res.Configuration
import appinfo.AppInfoUtils
import java.util.Locale

/**
 * Gives a screen's context the language the user chose in the settings ("default" keeps the
 * device's). Codes are language_values entries such as "en", "ko" or "zh-rCN".
 */
class LocaleWrapper private constructor() {

    /** A context configured for the chosen language, or null when the device's is kept. */
    fun wrap(context: Context): Context? {
        val language = AppInfoUtils.getLanguage(context)
        if (language.isEmpty() || language == "default") {
            return null
        }
        val parts = language.split("-r")
        val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    companion object {
        @JvmField
        val instance = LocaleWrapper()
    }
}
