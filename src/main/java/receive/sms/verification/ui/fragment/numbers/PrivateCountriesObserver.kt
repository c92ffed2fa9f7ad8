/*
 * Fills the private country picker after fetchPrivateCountries, which NumbersFragment starts only
 * for a signed-in user. The full list goes into filteredCountries and a short prefix into
 * shownCountries, which is the list the adapter displays. Errors only raise a toast.
 */
package receive.sms.verification.ui.fragment.numbers

import android.view.View
import android.widget.Toast
import app.core.ApiResult
import filter.CountryFilter

/**
 * On success, shows the first four countries and reveals show-more only when there are more than
 * four.
 */
class PrivateCountriesObserver(private val fragment: NumbersFragment) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val result = value as ApiResult<*>
        when (result) {
            is ApiResult.Success2 -> {
                val countries = result.data as List<CountryFilter>

                fragment.filteredCountries.clear()
                // filteredCountries keeps every returned country; it is the source that the shown
                // prefix is cut from.
                fragment.filteredCountries.addAll(countries)

                fragment.shownCountries.clear()
                // shownCountries holds the first min(4, size) of the countries: 10
                // countries give 4, 3 give 3.
                fragment.shownCountries.addAll(fragment.filteredCountries.subList(0, minOf(4, fragment.filteredCountries.size)))

                fragment.privateCountryAdapter!!.setItems(fragment.shownCountries, false)
                // Exactly four countries hide show-more, since nothing is left beyond the prefix.
                fragment.binding.tvCountryShowMore.visibility = if (fragment.filteredCountries.size <= 4) View.GONE else View.VISIBLE
            }

            is ApiResult.Error2 -> Toast.makeText(fragment.requireContext(), "Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            is ApiResult.ConnectionError -> Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
