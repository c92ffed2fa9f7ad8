/*
 * Declares a single injection call with no arguments, which the implementing component provides.
 */
package welcome

/** The welcome fragment's injector, as Hilt would generate it: the fragment component implements it (see `app.di.ActivityComponent`). */
interface WelcomeInjector {
    fun injectWelcomeFragment()
}
