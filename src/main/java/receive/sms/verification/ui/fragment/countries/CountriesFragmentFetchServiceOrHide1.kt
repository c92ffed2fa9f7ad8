package receive.sms.verification.ui.fragment.countries

import android.widget.Toast
import app.core.ApiResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to the fragment's observeOnProducts; invoke reads the fragment back
 * from receiver.
 */
internal class CountriesFragmentFetchServiceOrHide1(fragment: Any?) :
    FunctionReferenceImpl(
        1,
        fragment,
        CountriesFragment::class.java,
        "observeOnProducts",
        "observeOnProducts(Lreceive/sms/verification/util/Resource;)V",
        0
    ),
    (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        val resource = p0 as ApiResult<*>
        val fragment = this.receiver as CountriesFragment
        if (resource is ApiResult.Success2<*>) {
            val data = resource.data as List<Nothing>
            // filteredServices keeps the whole result, while services holds only the entries
            // handed to the adapter.
            val filteredServices = fragment.filteredServices
            filteredServices.clear()
            filteredServices.addAll(data)
            val services = fragment.services
            services.clear()
            // At most the first four services are shown until the list is expanded
            services.addAll(filteredServices.subList(0, minOf(4, filteredServices.size)))
            fragment.serviceAdapter!!.setItems(services, false)
            // The empty-service text goes to GONE (8), and the search card and list become VISIBLE (0).
            fragment.binding!!.tvEmptyService.setVisibility(8)
            fragment.binding!!.cvSearch.setVisibility(0)
            fragment.binding!!.rvServiceSelection.setVisibility(0)
            fragment.binding!!.tvServiceShowMore.setVisibility(0)
            // The status toggle stays visible only with more than four services; with four or
            // fewer everything is already shown.
            fragment.binding!!.tvServiceShowMore.setVisibility(if (filteredServices.size <= 4) 8 else 0)
        } else if (resource is ApiResult.Error2) {
            val context = fragment.requireContext()
            Toast.makeText(
                    context,
                    "Failed to connect to server. Please try again later.",
                    Toast.LENGTH_LONG
                )
                .show()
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
