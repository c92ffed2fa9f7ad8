/*
 * Click action for the messages screen: selectedNumber() supplies the entry whose number.number is
 * copied through SessionState.Helpers, which then also shows the toast.
 */
package receive.sms.verification.ui.fragment.messages

import app.core.SessionState

internal class CopyNumberAction(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.apply {
            // Copies the selected number's phone number, then confirms with a toast.
            SessionState.Helpers.copyToClipboard(requireContext(), selectedNumber().number.number)
            SessionState.Helpers.showToast(requireContext(), "Number copied")
        }
    }
}
