/*
 * Observer for the private countries request. On success it stores the full list in the fragment's
 * filteredCountries, copies up to four entries into shownCountries for the country adapter, and
 * shows the show-more text only when more exist. Errors become toasts, and loading does nothing.
 */
package receive.sms.verification.ui.fragment.countries

import android.view.View
import android.widget.Toast
import filter.CountryFilter
import receive.sms.verification.util.Resource

/**
 * receiver supplies the lists, adapter and binding; countryAdapter and binding must be non-null
 * when a Success arrives.
 */
class PrivateCountriesObserver(private val receiver: CountriesFragment) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        when (result) { // <-- Smart cast works here!
            is Resource.Loading2 -> {
            }

            is Resource.Success2 -> {
                // Unchecked cast: the Success payload here must be a list of CountryFilter.
                val countryList = result.data as List<CountryFilter>
                val privateCountries = receiver.filteredCountries
                // The list is replaced rather than appended, so a repeated Success never
                // duplicates entries.
                privateCountries.clear()
                privateCountries.addAll(countryList)
                val shownCountries = receiver.shownCountries
                shownCountries.clear()
                // Only the first four entries are shown at first
                shownCountries.addAll(privateCountries.subList(0, minOf(4, privateCountries.size)))
                receiver.countryAdapter!!.setItems(shownCountries, false)
                // Show-more appears only when entries exist past the first four: 4 entries hides
                // it, 5 shows it.
                receiver.binding!!.tvCountryShowMore.visibility =
                    if (privateCountries.size <= 4) View.GONE else View.VISIBLE
            }

            is Resource.Error2 -> {
                // The server's error detail is not shown here, only a fixed message.
                Toast.makeText(receiver.requireContext(), "Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            }

            is Resource.ConnectionError -> {
                // ConnectionError shows the result's own message rather than the fixed text.
                Toast.makeText(receiver.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
