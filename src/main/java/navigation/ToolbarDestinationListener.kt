package navigation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.ui.AppBarConfiguration
import app.util.NullChecks
import java.lang.ref.WeakReference

/**
 * [NavController.OnDestinationChangedListener] implementation that updates the toolbar
 * title and navigation icon whenever the current destination changes.
 */
abstract class ToolbarDestinationListener(
    val context: Context,
    configuration: AppBarConfiguration
) : NavController.OnDestinationChangedListener {
    /**
     * Assigned in init, before any destination event can arrive.
     */
    val configuration: AppBarConfiguration
    val toolbarRef: WeakReference<Any>? = null
    var indicatorDrawable: DrawerArrowDrawable? = null
    var indicatorAnimator: ValueAnimator? = null

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        args: Bundle?
    ) {
        // Graph nodes are containers rather than screens, so only leaf destinations change the
        // title or icon.
        if (destination is NavGraph) {
            return
        }

        if (toolbarRef != null) {
            NullChecks.assertNotNull(toolbarRef.get())
        }
        if (toolbarRef != null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        // fillInLabel fills in the label using args. A null label leaves the current title
        // unchanged.
        val label = destination.fillInLabel(context, args)
        label?.let {
            setTitle(label)
        }
        // Top-level destinations get no navigation icon. All others get the animated indicator.
        if (configuration.isTopLevelDestination(destination)) {
            setNavigationIcon(null, 0)
        } else {
            animateIndicator(false)
        }
    }

    /**
     * The first call creates the drawable and sets its progress directly with no animation. Later
     * calls reuse the drawable and animate from its current progress.
     */
    fun animateIndicator(showAsDrawerIndicator: Boolean) {
        val shouldAnimate: Boolean
        var drawable: DrawerArrowDrawable? = indicatorDrawable
        if (drawable != null) {
            shouldAnimate = true
        } else {
            drawable = DrawerArrowDrawable(context)
            indicatorDrawable = drawable
            shouldAnimate = false
        }
        setNavigationIcon(drawable, if (showAsDrawerIndicator) ToolbarDescriptions.OPEN else ToolbarDescriptions.CLOSE)
        // Target progress is 0f when showAsDrawerIndicator is true and 1f otherwise.
        val endValue = if (showAsDrawerIndicator) 0f else 1f
        if (shouldAnimate) {
            val startValue: Float = drawable?.progress ?: 0f
            // Any running animation is cancelled first so two animators never drive the same
            // progress at once.
            if (indicatorAnimator != null) {
                indicatorAnimator?.cancel()
            }
            // Animates the drawable's "progress" property through its setter.
            indicatorAnimator = ObjectAnimator.ofFloat(drawable, "progress", startValue, endValue)
            indicatorAnimator?.start()
        } else {
            drawable?.progress = endValue
        }
    }

    /**
     * Method that subclasses need to implement to set the title of the
     * toolbar to `title`.
     *
     * @param title Title to be set in the toolbar.
     */
    abstract fun setTitle(title: CharSequence?)

    /**
     * Method that subclasses need to implement to set the toolbar navigation
     * icon to `icon` and to set the navigation icon content description to
     * `contentDescription`
     *
     * @param icon Icon which will handle navigation.
     * @param contentDescription Content description for the navigation icon.
     */
    abstract fun setNavigationIcon(icon: Drawable?, contentDescription: Int)

    init {
        this.configuration = configuration
    }
}
