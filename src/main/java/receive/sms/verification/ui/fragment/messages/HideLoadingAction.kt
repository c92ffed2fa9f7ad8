/*
 * Turns the fragment's swipe-refresh spinner off when invoked, ignoring its Unit argument.
 */
package receive.sms.verification.ui.fragment.messages

internal class HideLoadingAction(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Hides the loading indicator that ShowLoadingAction turned on.
        fragment.showLoading(false)
    }
}
