package com.meldatro.apps.stamp.ui.main.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.base.DataBindingActivity
import app.databinding.MainBaseBinding
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.ui.setting.SettingActivity
import viewmodel.EditorViewModel

/**
 * The app's main screen: hosts the navigation graph (the home grid first, then the editors) and
 * the banner area under it.
 */
class MainActivity : DataBindingActivity<MainBaseBinding, EditorViewModel>(R.layout.activity_main, EditorViewModel::class) {

    /** Result 5 from the settings means the language changed: the screen is built again in it. */
    private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 5) {
            recreate()
        }
    }

    override fun onBeforeCreate(bundle: Bundle?) {
    }

    override fun onAfterBinding(bundle: Bundle?) {
    }

    fun onClickSetting(view: View) {
        settingLauncher.launch(Intent(this, SettingActivity::class.java))
    }

    /** The screen the navigation host shows now. */
    fun getCurrentFragment(): Fragment? {
        val host = supportFragmentManager.findFragmentById(requireBinding().fragmentContainer.id)
        return host?.childFragmentManager?.primaryNavigationFragment
    }

    fun setAdVisible(visible: Boolean) {
        requireBinding().rootLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
