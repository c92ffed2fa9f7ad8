/*
 * Adapts the fragment's typed observeOnMessages to an untyped (Any?) -> Unit observer;
 * LoadMessagesAction registers it on messagesLiveData.
 */
package receive.sms.verification.ui.fragment.messages

import model.Message
import app.core.ApiResult

internal class MessagesObserver(private val fragment: MessagesFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = p1 as ApiResult<List<Message>>
        // Forwards each messages update to observeOnMessages. The payload cast is unchecked.
        fragment.observeOnMessages(result)
    }
}
