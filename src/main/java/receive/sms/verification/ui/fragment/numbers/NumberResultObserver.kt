/*
 * Follows one number purchase started by GetNumberClickListener. It drives the Get Number button's
 * loading state, and on success stores the new balance and opens GetMessageBottomSheet with the
 * bought number's data. A response without data falls back to a toast of its message, and both
 * error kinds toast their own message.
 */
package receive.sms.verification.ui.fragment.numbers

import android.os.Bundle
import android.widget.Toast
import app.core.ApiResult
import app.core.SessionState
import receive.sms.verification.ui.fragment.countries.GetMessageBottomSheet
import app.response.NumberResponse

class NumberResultObserver(private val fragment: NumbersFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        fragment.run {
            val result = value as ApiResult<*>
            // Loading2 turns the button's loading state on; every other handled state turns it
            // off.
            when (result) {
                is ApiResult.Loading2 -> setGetNumberButtonLoading(true)
                is ApiResult.Success2 -> {
                    setGetNumberButtonLoading(false)
                    val response = result.data as NumberResponse
                    // When data is null, the response message is toasted instead; with neither,
                    // nothing is shown.
                    response.data?.let {
                        // The remaining balance arrives as text with thousands separators, e.g.
                        // "1,250.50" becomes 1250.5. It is stored in both the view model and the
                        // session user.
                        val balance = it.userRemainingBalance.replace(",", "").toDouble()
                        viewModel.balances.value = balance
                        // The session copy is the one GetNumberClickListener checks for a zero
                        // balance on the next tap.
                        SessionState.currentUser?.balance = balance

                        val bundle = Bundle()
                        val sheet = GetMessageBottomSheet()
                        // The sheet receives the number data serialized under the number_data key.
                        bundle.putSerializable("number_data", it)
                        sheet.arguments = bundle
                        // Back press and outside touches don't dismiss the sheet.
                        sheet.isCancelable = false
                        sheet.show(parentFragmentManager, sheet.tag)
                    } ?: response.message?.let {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
                    }
                }

                is ApiResult.Error2 -> {
                    setGetNumberButtonLoading(false)
                    // Error2 shows the message of its wrapped error, unlike the other observers
                    // here, which use a fixed text.
                    Toast.makeText(requireContext(), result.error.message, Toast.LENGTH_LONG).show()
                }

                is ApiResult.ConnectionError -> {
                    setGetNumberButtonLoading(false)
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }

                else -> {}
            }
        }
    }
}
