/*
 * Stands in for the activity-scoped graph and holds the application's AppComponent and the
 * activity it was built for. It fills MainActivity's pusher from the app-level provider and wraps
 * ViewModel creation so that models taking the repository get the shared provider. It also gives
 * the Hilt fragment bases a builder whose product satisfies each fragment's injector interface.
 */
package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import countries.CountriesInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import filterednumbers.FilteredNumbersInjector
import messages.MessagesInjector
import numbers.NumbersInjector
import receive.sms.verification.ui.activity.main.MainActivity
import welcome.WelcomeInjector

/**
 * The activity level of [component], as Hilt's generated activity component: it injects the
 * activity's `@Inject` fields, gives the ViewModel factory, and builds the fragment level that
 * the `Hilt_*` fragment bases ask their host for.
 */
class ActivityComponent(val component: AppComponent, val activity: Activity) :
    GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    fun inject(activity: Activity) {
        // Only MainActivity has a field set; any other activity passes through with nothing
        // assigned.
        if (activity is MainActivity) {
            activity.pusher = component.pusher.get()
        }
    }

    /** ViewModels that take the repository get it here; the others go to [delegate]. */
    fun viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ViewModelFactory(component.repository, delegate)

    /**
     * Each call returns a new builder, and each build returns a new FragmentLevel.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponent = FragmentLevel()
    }

    /** The fragment level. The fragments declare no `@Inject` fields, so each inject has nothing to set. */
    class FragmentLevel : FragmentComponent, GeneratedComponent, WelcomeInjector, NumbersInjector,
        CountriesInjector, MessagesInjector, FilteredNumbersInjector {
        override fun injectWelcomeFragment() {}
        override fun injectNumbersFragment() {}
        override fun injectCountriesFragment() {}
        override fun injectMessagesFragment() {}
        override fun injectFilteredNumbersFragment() {}
    }
}
