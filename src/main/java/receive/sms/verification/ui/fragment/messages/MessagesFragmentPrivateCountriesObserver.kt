/*
 * Fills the fragment's country list from a private-countries result and keeps the list short. On
 * success, allItems is replaced and at most four entries are copied into visibleItems. Those
 * entries go to the adapter, and the title shows only when more countries exist. Errors produce
 * toasts, and loading does nothing.
 */
package receive.sms.verification.ui.fragment.messages

import android.view.View
import android.widget.Toast
import kotlin.jvm.internal.FunctionReferenceImpl
import app.core.Resource

internal class MessagesFragmentPrivateCountriesObserver(receiver: Any?) : FunctionReferenceImpl(1, receiver, MessagesFragment::class.java, "observeOnPrivateCountries", "observeOnPrivateCountries(Lreceive/sms/verification/util/Resource;)V", 0), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {

        val resource = p1 as Resource<*>
        val messagesFragment = receiver as MessagesFragment
        when (resource) {
            is Resource.Success2 -> {
                val countries = resource.data as List<Nothing>
                messagesFragment.allItems.clear()
                messagesFragment.allItems.addAll(countries)

                messagesFragment.visibleItems.clear()
                // With ten countries, items 0 to 3 are shown. With two, minOf gives 2, so the
                // sub-list never runs past the end. An empty list yields nothing.
                messagesFragment.visibleItems.addAll(messagesFragment.allItems.subList(0, minOf(4, messagesFragment.allItems.size)))
                // countryAdapter must already be set before a success arrives, or the !! throws.
                messagesFragment.countryAdapter!!.setItems(messagesFragment.visibleItems, false)

                // Exactly four items also keep the title hidden.
                messagesFragment.binding.titleText.visibility = if (messagesFragment.allItems.size <= 4) View.GONE else View.VISIBLE

            }
            is Resource.Error2 -> {
                // This shows a fixed message, not the error's own text.
                Toast.makeText(messagesFragment.requireContext(), "Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            }
            is Resource.Loading2 -> {
            }

            is Resource.ConnectionError -> {
                Toast.makeText(messagesFragment.requireContext(), resource.error, Toast.LENGTH_LONG).show()
            }
        }
        return Unit
    }
}
