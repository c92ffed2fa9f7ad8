package receive.sms.verification.ui.fragment.countries

import android.widget.Toast
import app.core.ApiResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to the fragment's observeOnOperators; invoke reads the fragment
 * back from receiver.
 */
internal class CountriesFragmentFetchOperatorOrHide1(fragment: Any?) :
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
    override fun invoke(p0: Any?): Any? {
        val resource = p0 as ApiResult<*>
        val fragment = this.receiver as CountriesFragment
        if (resource is ApiResult.Success2<*>) {
            val data = resource.data as List<Nothing>
            val operators = fragment.operators
            // Replaces the contents in place, so anything holding the operators list keeps the
            // same instance.
            operators.clear()
            operators.addAll(data)
            fragment.operatorSelectionAdapter!!.setItems(operators)
            // 8 is View.GONE and 0 is View.VISIBLE: the empty-operator text is hidden and the list shown once
            // data arrives.
            fragment.binding!!.tvEmptyOperator.setVisibility(8)
            fragment.binding!!.rvOperatorSelection.setVisibility(0)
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
