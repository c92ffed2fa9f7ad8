/*
 * Gives every fragment a router() that builds a Router bound to that fragment.
 */
package util

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** The screen's way back: `fragment.router().navigateBack()`. */
fun Fragment.router(): Router = Router(this)

/**
 * Leaves [fragment] the way the back key would: a screen of the nav graph pops back to the one
 * before it; a screen hosted outside the graph closes its activity.
 */
class Router(private val fragment: Fragment) {
    fun navigateBack() {
        // Only a direct parent that is a NavHostFragment counts; a fragment nested deeper inside
        // the graph finishes the activity instead.
        val host = fragment.parentFragment as? NavHostFragment
        if (host != null) host.navController.popBackStack() else fragment.requireActivity().finish()
    }
}
