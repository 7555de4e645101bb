/*
 * Logs the position of each tab as it is selected or reselected; it ignores unselection.
 */
package com.meldatro.apps.stamp.ui.main.sticker

import logging.AppLogger
import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            AppLogger.log("onTabSelected pos >>> ${it.position}")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        AppLogger.log("onTabReselected pos >>> ${tab?.position}")
    }
}
