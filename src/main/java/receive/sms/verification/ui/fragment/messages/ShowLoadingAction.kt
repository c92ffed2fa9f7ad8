/*
 * Turns the swipe-refresh spinner on; observeOnMessages calls it for each Loading result.
 */
package receive.sms.verification.ui.fragment.messages

internal class ShowLoadingAction(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Shows the fragment's loading indicator, which HideLoadingAction clears.
        fragment.showLoading(true)
    }
}
