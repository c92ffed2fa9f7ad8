/*
 * A hook through which the fragment component injects the messages fragment.
 */
package messages

/** The messages fragment's injector, as Hilt would generate it: the fragment component implements it (see `app.di.ActivityComponent`). */
interface MessagesInjector {
    fun injectMessagesFragment()
}
