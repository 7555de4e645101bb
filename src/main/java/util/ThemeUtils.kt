package util

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the theme chosen in the settings (a theme_values entry) to the whole app.
 */
object ThemeUtils {

    /** "light" and "dark" force that mode; "default" (or anything else) follows the system. */
    fun applyTheme(theme: String) {
        when (theme) {
            "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
