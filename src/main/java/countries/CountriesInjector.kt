/*
 * Gives the fragment component a hook to inject the countries fragment.
 */
package countries

/** The countries fragment's injector, as Hilt would generate it: the fragment component implements it (see `app.di.ActivityComponent`). */
interface CountriesInjector {
    fun injectCountriesFragment()
}
