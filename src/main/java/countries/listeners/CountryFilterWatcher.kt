/*
 * Re-filters the fragment's serviceAdapter against filteredServices on every text change. The
 * before and after callbacks do nothing.
 */
package countries.listeners

import android.text.Editable
import android.text.TextWatcher
import receive.sms.verification.ui.fragment.countries.CountriesFragment

class CountryFilterWatcher(private val fragment: CountriesFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) = Unit
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is filtered as the string "null", and an unset serviceAdapter throws.
        fragment.serviceAdapter!!.filter(sequence.toString(), fragment.filteredServices)
    }
}
