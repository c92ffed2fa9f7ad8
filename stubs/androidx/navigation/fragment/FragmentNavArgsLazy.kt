package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/**
 * Stand-in for navigation-fragment-ktx's `navArgs()`, which Maven Central does not serve for
 * Navigation 2.3.5: the fragment's arguments read as its Args class through the served
 * [NavArgsLazy], e.g. `val args: FilteredNumbersFragmentArgs by navArgs()`.
 */
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
