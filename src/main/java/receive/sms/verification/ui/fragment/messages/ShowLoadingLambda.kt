package receive.sms.verification.ui.fragment.messages

internal class ShowLoadingLambda(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Shows the fragment's loading indicator, which HideLoadingLambda clears.
        fragment.showLoading(true)
    }
}
