/*
 * Turns each state of a phone-number request into fragment UI updates. The fragment is bound as
 * the receiver, and invoke casts the incoming value to Resource before branching on its kind. A
 * loading state shows the spinner, and every other state hides it. On success with data, the
 * parsed balance goes to the view model and to the session user, and a bottom sheet opens with the
 * number data. In every other case a toast shows the error text.
 */
package receive.sms.verification.ui.fragment.messages

import android.os.Bundle
import android.widget.Toast
import app.response.NumberResponse
import kotlin.jvm.internal.FunctionReferenceImpl
import app.core.Resource
import app.core.SessionState
import receive.sms.verification.ui.fragment.countries.GetMessageBottomSheet

/**
 * Acts as a one-argument function bound to the given fragment, so it can be passed wherever an
 * (Any?) -> Any observer is expected.
 */
internal class MessagesFragmentNumberObserver(fragment: MessagesFragment) : FunctionReferenceImpl(1, fragment, MessagesFragment::class.java, "observeOnNumber", "observeOnNumber(Lreceive/sms/verification/util/Resource;)V", 0), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val resource = p1 as Resource<*>
        val messagesFragment = receiver as MessagesFragment
        with(messagesFragment) {
            when (resource) {
                is Resource.Loading2 -> {
                    // Show loading spinner
                    setLoading(true)
                }
                is Resource.Success2 -> {
                    setLoading(false)
                    val apiResponse = resource.data as NumberResponse
                    if (apiResponse.data != null) {
                        // The balance is sent with grouping commas
                        val balance = apiResponse.data!!.userRemainingBalance.replace(",", "").toDouble()
                        mainViewModel().balances.value = balance
                        // The safe call skips this update when no user is signed in.
                        SessionState.currentUser?.balance = balance
                        val data = apiResponse.data

                        val bundle = Bundle()
                        val getMessageSheet = GetMessageBottomSheet()
                        // The sheet receives the whole data object in its arguments under
                        // "number_data", so that object must be Serializable.
                        bundle.putSerializable("number_data", data)

                        getMessageSheet.arguments = bundle
                        // Back presses and outside taps cannot close the sheet.
                        getMessageSheet.isCancelable = false
                        getMessageSheet.show(this.parentFragmentManager, getMessageSheet.tag)
                    } else {
                        // When the response has neither data nor an error message, only the
                        // spinner is hidden.
                        apiResponse.errorMessage?.let { it1 ->
                            Toast.makeText(requireContext(), it1, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                is Resource.Error2 -> {
                    setLoading(false)
                    Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
                }
                is Resource.ConnectionError -> {
                    setLoading(false)
                    Toast.makeText(requireContext(), resource.error, Toast.LENGTH_LONG).show()
                }
            }
        }
        return Unit
    }
}
