/*
 * Applies a service fetch result to the numbers screen. On success it replaces filteredServices
 * with the new list and copies the first four into services for the adapter. It then shows the
 * search box and the service list, and shows the show-more control only when more services remain;
 * ServiceShowMoreClickListener pages through the rest later. Each kind of error shows a toast, and
 * loading or any other result changes nothing.
 */
package receive.sms.verification.ui.fragment.numbers

import android.view.View
import android.widget.Toast
import app.core.ApiResult
import filter.ServiceFilter
import kotlin.math.min

/**
 * Callback for the service fetch. filteredServices keeps the full result, while services holds at
 * most the first four.
 */
internal class ServicesObserver(private val receiver: NumbersFragment) :
    (ApiResult<List<ServiceFilter>>) -> Unit {
    override fun invoke(result: ApiResult<List<ServiceFilter>>) {
        when (result) {
            is ApiResult.Success2 -> {
                val newServices: List<ServiceFilter> = result.data
                // Clearing before adding makes each success replace the previous list instead of
                // appending to it, so repeated fetches never duplicate services.
                receiver.filteredServices.clear()
                receiver.filteredServices.addAll(newServices)

                receiver.services.clear()
                // min keeps the end index within the list: 7 results show 4, and 2 results show
                // both.
                receiver.services.addAll(
                    receiver.filteredServices.subList(0, min(4, receiver.filteredServices.size))
                )

                // serviceAdapter must be set before a success arrives, because the !! throws a
                // NullPointerException when it is null.
                receiver.serviceAdapter!!.setItems(receiver.services, false)

                receiver.binding.tvEmptyService.visibility = View.GONE
                receiver.binding.cvSearch.visibility = View.VISIBLE
                receiver.binding.rvServiceSelection.visibility = View.VISIBLE
                receiver.binding.tvServiceShowMore.visibility = View.VISIBLE
                // This overrides the line above. The show-more control stays only when there are
                // more than four services, so it is hidden at exactly four.
                receiver.binding.tvServiceShowMore.visibility =
                    if (receiver.filteredServices.size > 4) View.VISIBLE else View.GONE
            }

            is ApiResult.Error2 -> {
                // A server error reply shows a fixed message, while a connection error below shows
                // the message it carries.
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
