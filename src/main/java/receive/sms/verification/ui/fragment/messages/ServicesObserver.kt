/*
 * Consumes each Resource for the service list. It fills the fragment's services and their shown
 * prefix displayedServices, then reveals the service card. Loading is ignored. Error shows fixed
 * text, and ConnectionError shows its own message. serviceAdapter must be assigned before a
 * success, because the !! throws otherwise.
 */
package receive.sms.verification.ui.fragment.messages

import android.view.View
import android.widget.Toast
import receive.sms.verification.util.Resource

/**
 * Observer for the service list. The full list goes into services, and at most four of them go
 * into displayedServices.
 */
private class ServicesObserver(private val receiver: MessagesFragment): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // element type is taken from the fragment's service list
        @Suppress("UNCHECKED_CAST")
        val result = p1 as Resource<List<Nothing>>
        with(receiver) {
            when (result) {
                is Resource.Loading -> {
                }

                is Resource.Success -> {
                    // Clearing both lists first makes each success replace rather than append, and
                    // keeps displayedServices a prefix of services.
                    services.clear()
                    services.addAll(result.data)
                    displayedServices.clear()
                    // minOf keeps short lists in range: 2 services gives subList(0, 2), and 10
                    // gives subList(0, 4).
                    displayedServices.addAll(services.subList(0, minOf(4, services.size)))
                    serviceAdapter!!.setItems(displayedServices, false)
                    // Once data arrives, the authorText placeholder is hidden and the header card
                    // and list are shown.
                    binding.authorText.visibility = View.GONE
                    binding.headerCard.visibility = View.VISIBLE
                    binding.userList.visibility = View.VISIBLE
                    binding.repliesText.visibility = View.VISIBLE
                    // This last assignment decides the label's visibility. It stays visible only
                    // when there are more than four services.
                    binding.repliesText.visibility =
                        if (services.size > 4) View.VISIBLE else View.GONE
                }

                is Resource.Error -> {
                    // Error uses fixed text, while ConnectionError below shows result.message.
                    Toast.makeText(
                        requireContext(),
                        "Failed to connect to server. Please try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }

                is Resource.ConnectionError -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
