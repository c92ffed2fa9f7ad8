/*
 * A messages observer that holds its fragment as Any and forwards each ApiResult to
 * observeOnMessages. The list's element type is never checked at runtime.
 */
package receive.sms.verification.ui.fragment.messages

import model.Message
import app.core.ApiResult

/**
 * The untyped receiver is cast when the observer fires. The cast throws if it is not a
 * MessagesFragment.
 */
internal class UntypedMessagesObserver(private val receiver: Any): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = p1 as ApiResult<List<Message>>
        (receiver as MessagesFragment).observeOnMessages(result)
    }
}
