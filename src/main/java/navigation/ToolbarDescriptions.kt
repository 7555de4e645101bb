package navigation

import androidx.navigation.ui.R

/**
 * Content descriptions of the toolbar's navigation icon: OPEN for the drawer icon, CLOSE for the up
 * arrow (navigation-ui's strings).
 */
object ToolbarDescriptions {
    val OPEN: Int = R.string.nav_app_bar_open_drawer_description
    val CLOSE: Int = R.string.nav_app_bar_navigate_up_description
}
