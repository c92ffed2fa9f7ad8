package countries.listeners

import android.text.Editable
import android.text.TextWatcher
import receive.sms.verification.ui.fragment.countries.CountriesFragment

class CountrySearchWatcher(private val fragment: CountriesFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Re-filters on every text change. Null text is filtered as "null", and this throws if
        // countryAdapter is unset.
        fragment.countryAdapter!!.filter(sequence.toString(), fragment.filteredCountries)
    }

    override fun afterTextChanged(editable: Editable?) = Unit
}
