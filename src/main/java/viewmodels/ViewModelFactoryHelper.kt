/*
 * Uses the activity's factory when the fragment is attached and the activity provides one. A
 * detached fragment has a null activity and gets the delegate.
 */
package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * The default ViewModel factory of a `Hilt_*` fragment: its activity's (see `mainscreen.BaseActivity`),
 * which gives the ViewModels that take the repository their repository; [delegate] when the host has none.
 */
object ViewModelFactoryHelper {
    @JvmStatic
    fun createDefaultViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        (fragment.activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: delegate
}
