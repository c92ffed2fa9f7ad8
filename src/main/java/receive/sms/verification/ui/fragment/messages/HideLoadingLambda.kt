package receive.sms.verification.ui.fragment.messages

internal class HideLoadingLambda(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Hides the loading indicator that ShowLoadingLambda turned on.
        fragment.showLoading(false)
    }
}
