/*
 * Applies the operator fetch that onServiceSelected starts for the chosen country and service. A
 * success refills NumbersFragment's shared operators list in place, gives it to the operator
 * adapter and replaces the empty label with the list. refreshSelectedOperator later hides that
 * list again once an operator is picked.
 */
package receive.sms.verification.ui.fragment.numbers

import android.view.View
import android.widget.Toast
import app.core.ApiResult
import filter.OperatorFilter

/**
 * Callback for the operator fetch. Only a success replaces the operator list and shows it; errors
 * only show a toast.
 */
internal class OperatorsObserver(private val receiver: NumbersFragment) :
    (ApiResult<List<OperatorFilter>>) -> Unit {
    override fun invoke(result: ApiResult<List<OperatorFilter>>) {
        when (result) {
            is ApiResult.Success2 -> {
                // The result is typed as an operator list, so unlike the other observers here no
                // cast is needed.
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

            is ApiResult.Error2 -> {
                // Error2 gets a fixed message, while ConnectionError shows the message it carries.
                Toast.makeText(
                    receiver.requireContext(),
                    "Failed to connect to server. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }

            is ApiResult.ConnectionError -> {
                Toast.makeText(receiver.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }

            is ApiResult.Loading2 -> {}

            else -> {}
        }
    }
}
