/*
 * A function-reference object bound to one receiver. Each value it receives goes to that
 * receiver's observeOnMessages, and it returns Unit. The arity and name passed to
 * FunctionReferenceImpl only describe the reference; invoke performs the call.
 */
package receive.sms.verification.ui.fragment.messages

import kotlin.jvm.internal.FunctionReferenceImpl
import app.core.ApiResult
import model.Message

/**
 * Forwards each emitted Resource to the fragment's observeOnMessages. The receiver must be a
 * MessagesFragment.
 */
internal class ObserveOnMessagesReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, MessagesFragment::class.java, "observeOnMessages", "observeOnMessages(Lreceive/sms/verification/util/Resource;)V", 0), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {

        @Suppress("UNCHECKED_CAST")
        (receiver as MessagesFragment).observeOnMessages(p1 as ApiResult<List<Message>>)
        return Unit
    }
}
