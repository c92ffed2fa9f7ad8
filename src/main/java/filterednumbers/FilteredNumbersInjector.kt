/*
 * A hook through which the fragment component injects the filtered-numbers fragment.
 */
package filterednumbers

/** The filtered-numbers fragment's injector, as Hilt would generate it: the fragment component implements it (see `app.di.ActivityComponent`). */
interface FilteredNumbersInjector {
    fun injectFilteredNumbersFragment()
}
