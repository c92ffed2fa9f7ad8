package receive.sms.verification.ui.fragment.messages

import receive.sms.verification.util.Utils

private class CopyNumberLambda(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.apply {
            // Copies the selected number's phone number, then confirms with a toast.
            Utils.copyToClipboard(requireContext(), selectedNumber().number.phoneNumber())
            Utils.showToast(requireContext(), "Number copied")
        }
    }
}
