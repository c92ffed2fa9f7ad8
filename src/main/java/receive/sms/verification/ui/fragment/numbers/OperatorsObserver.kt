package receive.sms.verification.ui.fragment.numbers

import android.view.View
import android.widget.Toast
import app.core.Result2
import filter.OperatorFilter

/**
 * Callback for the operator fetch. Only a success replaces the operator list and shows it; errors
 * only show a toast.
 */
internal class OperatorsObserver(private val receiver: NumbersFragment) :
    (Result2<List<OperatorFilter>>) -> Unit {
    override fun invoke(result: Result2<List<OperatorFilter>>) {
        when (result) {
            is Result2.Success2 -> {
                val newOperators: List<OperatorFilter> = result.data
                // Clear before adding so the list holds exactly the new operators, with nothing
                // left from earlier fetches.
                receiver.operators.clear()
                receiver.operators.addAll(newOperators)

                // The adapter is handed the refilled list, so this must come after the add.
                receiver.operatorAdapter!!.setItems(receiver.operators)

                receiver.binding.tvEmptyOperator.visibility = View.GONE
                receiver.binding.rvOperatorSelection.visibility = View.VISIBLE
            }

            is Result2.Error2 -> {
                Toast.makeText(
                    receiver.requireContext(),
                    "Failed to connect to server. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }

            is Result2.ConnectionError -> {
                Toast.makeText(receiver.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }

            is Result2.Loading2 -> {}

            else -> {}
        }
    }
}
