package navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration

/**
 * The destination's label with each {argName} replaced by that argument's value; null without a label.
 */
internal fun NavDestination.fillInLabel(context: Context, args: Bundle?): String? {
    val label = label ?: return null
    return Regex("\\{(.+?)\\}").replace(label) { match ->
        val argName = match.groupValues[1]
        require(args != null && args.containsKey(argName)) { "Could not find \"$argName\" in $args to fill label \"$label\"" }
        args.get(argName).toString()
    }
}

/**
 * True when the destination or one of its parent graphs is a top-level destination.
 */
internal fun AppBarConfiguration.isTopLevelDestination(destination: NavDestination): Boolean =
    generateSequence<NavDestination>(destination) { it.parent }.any { it.id in topLevelDestinations }
