/*
 * Observer for the get-number request that GetNumberClickListener registers. It passes true to
 * updateGetNumberButton while loading and false on every other outcome. A Success that carries
 * number data stores the remaining balance in the view model and the session, then opens
 * GetMessageBottomSheet with that data. A Success without data, an Error or a ConnectionError
 * shows a toast instead.
 */
package receive.sms.verification.ui.fragment.countries

import android.os.Bundle
import android.widget.Toast
import receive.sms.verification.util.Resource
import app.core.SessionState
import app.response.NumberResponse

class NumberResultObserver(private val receiver: CountriesFragment) :
    (Resource<NumberResponse>) -> Unit {
    override fun invoke(result: Resource<NumberResponse>) {
        when (result) { // <-- Smart cast works here!
            is Resource.Loading2 -> receiver.updateGetNumberButton(true)
            is Resource.Success2 -> {
                receiver.updateGetNumberButton(false)
                val response = result.data as NumberResponse

                val numberData = response.data
                if (numberData != null) {
                    val coins = numberData.userRemainingBalance.replace(",", "")
                    receiver.viewModel.balances.postValue(coins.toDouble())
                    // The session copy is updated too, so the zero-balance check before the next
                    // request sees the new value.
                    SessionState.currentUser?.balance = coins.toDouble()
                    val bundle = Bundle().apply {
                        // numberData is passed to the sheet as a Serializable argument under the
                        // "number_data" key.
                        putSerializable("number_data", numberData)
                    }
                    val dialog = GetMessageBottomSheet()
                    dialog.arguments = bundle
                    // The sheet cannot be dismissed by back press or an outside tap.
                    dialog.isCancelable = false
                    // The sheet is shown through the parent fragment manager; dialog.tag is still
                    // null for a fragment not yet added, so no tag is given.
                    dialog.show(receiver.parentFragmentManager, dialog.tag)
                } else {
                    // With no number data, a toast appears only when the server sent a message;
                    // otherwise nothing is shown.
                    response.message?.let { message ->
                        Toast.makeText(receiver.requireContext(), message, Toast.LENGTH_LONG).show()
                    }
                }
            }

            is Resource.Error2 -> {
                receiver.updateGetNumberButton(false)
                // Shows the message of the error carried by the result.
                Toast.makeText(receiver.requireContext(), result.error.message, Toast.LENGTH_LONG).show()
            }

            is Resource.ConnectionError -> {
                receiver.updateGetNumberButton(false)
                Toast.makeText(receiver.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
