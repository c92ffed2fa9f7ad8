/*
 * Starts a messages fetch for the number the screen was opened with, then routes every result to
 * the fragment through MessagesObserver.
 */
package receive.sms.verification.ui.fragment.messages

import extensions.observe

internal class LoadMessagesAction(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.apply {
            // Starts loading for the selected number, then observes messagesLiveData for the
            // result.
            viewModel.getMessages(selectedNumber().number.number)
            fragment.observe(viewModel.messagesLiveData, MessagesObserver(fragment))
        }
    }
}
