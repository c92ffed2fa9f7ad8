/*
 * Observer for the operators request on the countries screen, built as a bound function reference
 * whose receiver is the fragment. On success it refills the fragment's operators list, passes it
 * to the operator adapter and swaps the empty text for the list. On error it shows a fixed toast,
 * and on connection failure it shows the result's message. Any other result, such as loading,
 * changes nothing, and Unit is always returned.
 */
package receive.sms.verification.ui.fragment.countries

import android.view.View
import android.widget.Toast
import app.core.ApiResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to the fragment's observeOnOperators; invoke reads the fragment
 * back from receiver.
 */
internal class OperatorsObserver(fragment: Any?) :
    FunctionReferenceImpl(
        1,
        fragment,
        CountriesFragment::class.java,
        "observeOnOperators",
        "observeOnOperators(Lreceive/sms/verification/util/Resource;)V",
        0
    ),
    (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        // The argument must be an ApiResult; any other type throws ClassCastException.
        val resource = result as ApiResult<*>
        val fragment = this.receiver as CountriesFragment
        if (resource is ApiResult.Success2<*>) {
            val data = resource.data as List<Nothing>
            val operators = fragment.operators
            // Replaces the contents in place, so anything holding the operators list keeps the
            // same instance.
            operators.clear()
            operators.addAll(data)
            // setItems receives the same list instance that the fragment keeps in operators.
            fragment.operatorSelectionAdapter!!.setItems(operators)
            // The empty-operator text is hidden and the list shown once data arrives.
            fragment.binding!!.tvEmptyOperator.setVisibility(View.GONE)
            fragment.binding!!.rvOperatorSelection.setVisibility(View.VISIBLE)
        } else if (resource is ApiResult.Error2) {
            val context = fragment.requireContext()
            Toast.makeText(
                context,
                "Failed to connect to server. Please try again later.",
                Toast.LENGTH_LONG
            ).show()
        } else if (resource is ApiResult.ConnectionError) {
            val context = fragment.requireContext()
            val message = resource.message
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
        return Unit
    }
}
