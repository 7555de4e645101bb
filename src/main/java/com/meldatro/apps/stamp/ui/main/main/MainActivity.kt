package com.meldatro.apps.stamp.ui.main.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.DataBindingActivity
import app.databinding.MainBaseBinding
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.data.NotificationData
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

    /** A push message that came while the app was in front. */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showNotification(intent)
        }
    }

    override fun onAfterBinding(bundle: Bundle?) {
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, IntentFilter("com.meldatro.apps.stamp.NOTIFICATION_RECEIVER"))
        // once: not again when the screen is built anew (a language change)
        if (bundle == null) {
            showNotification(intent)
        }
    }

    /** A tapped notification comes back through SplashActivity (singleTop: here when this screen is open). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showNotification(intent)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    /** Shows the push message (NotificationData under "notification"), if the intent carries one. */
    private fun showNotification(intent: Intent?) {
        val data = intent?.getParcelableExtra<NotificationData>("notification") ?: return
        Toast.makeText(this, listOf(data.title, data.message).filterNot { it.isNullOrEmpty() }.joinToString("\n"), Toast.LENGTH_LONG).show()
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
