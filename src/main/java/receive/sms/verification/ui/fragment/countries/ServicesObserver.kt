/*
 * Observer for the services request on the countries screen, built as a bound function reference
 * to the fragment. On success it keeps the full list in filteredServices, hands up to four entries
 * in services to the service adapter, and reveals the search card and list. It also sets the
 * show-more text by count, and errors become toasts. ServiceShowMoreClickListener later grows or
 * shrinks services from filteredServices.
 */
package receive.sms.verification.ui.fragment.countries

import android.view.View
import android.widget.Toast
import app.core.ApiResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to the fragment's observeOnProducts; invoke reads the fragment back
 * from receiver.
 */
internal class ServicesObserver(fragment: Any?) :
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
    override fun invoke(result: Any?): Any? {
        // The argument must be an ApiResult, or ClassCastException is thrown; results other than
        // the three handled return Unit with no change.
        val resource = result as ApiResult<*>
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
            // false is passed for this first fill, as in the collapse path of
            // ServiceShowMoreClickListener.
            fragment.serviceAdapter!!.setItems(services, false)
            // The empty-service text goes to GONE, and the search card and list become VISIBLE.
            fragment.binding!!.tvEmptyService.setVisibility(View.GONE)
            fragment.binding!!.cvSearch.setVisibility(View.VISIBLE)
            fragment.binding!!.rvServiceSelection.setVisibility(View.VISIBLE)
            // The count check on the next line decides the visibility that finally remains.
            fragment.binding!!.tvServiceShowMore.setVisibility(View.VISIBLE)
            // The status toggle stays visible only with more than four services; with four or
            // fewer everything is already shown.
            fragment.binding!!.tvServiceShowMore.setVisibility(if (filteredServices.size <= 4) View.GONE else View.VISIBLE)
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
