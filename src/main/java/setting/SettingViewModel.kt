package setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appinfo.AppInfoUtils
import common.utils.AppUtils

/**
 * State of the settings screen: the theme chosen (a theme_values entry), which the screen's theme
 * label shows. It starts from the stored THEME_PREF.
 */
class SettingViewModel : ViewModel() {

    private val theme = MutableLiveData<String>(AppUtils.getStringPref(AppInfoUtils.getContext(), "THEME_PREF", "default"))

    fun getThemeLiveData(): LiveData<String> = theme

    fun setTheme(value: String) {
        theme.value = value
    }
}
