package receive.sms.verification.ui.fragment.numbers

import android.view.View
import android.widget.Toast
import app.core.ApiResult
import filter.CountryFilter

/**
 * On success, shows the first four countries and reveals show-more only when there are more than
 * four.
 */
class NumbersFragmentPrivateCountriesObserver(private val f: NumbersFragment) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val result = p1 as ApiResult<*>
        when (result) {
            is ApiResult.Success2 -> {
                val countries = result.data as List<CountryFilter>

                f.filteredCountries.clear()
                f.filteredCountries.addAll(countries)

                f.filteredOperators.clear()
                // filteredOperators holds countries here, the first min(4, size) of them: 10
                // countries give 4, 3 give 3.
                f.filteredOperators.addAll(f.filteredCountries.subList(0, minOf(4, f.filteredCountries.size)))

                f.privateCountryAdapter!!.setItems(f.filteredOperators, false)
                f.binding.tvCountryShowMore.visibility = if (f.filteredCountries.size <= 4) View.GONE else View.VISIBLE
            }

            is ApiResult.Error2 -> Toast.makeText(f.requireContext(), "Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            is ApiResult.ConnectionError -> Toast.makeText(f.requireContext(), result.message, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
