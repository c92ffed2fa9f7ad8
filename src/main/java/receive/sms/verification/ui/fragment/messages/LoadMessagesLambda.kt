package receive.sms.verification.ui.fragment.messages

import extensions.observe

private class LoadMessagesLambda(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.apply {
            // Starts loading for the selected number, then observes messagesLiveData for the
            // result.
            viewModel.loadMessages(selectedNumber().number.phoneNumber())
            fragment.observe(viewModel.messagesLiveData, ObserveMessagesRef(fragment))
        }
    }
}
