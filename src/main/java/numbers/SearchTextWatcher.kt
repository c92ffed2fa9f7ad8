/*
 * Re-filters the private-country list on each keystroke by passing the full current text and
 * fragment.filteredCountries to privateCountryAdapter.filter; the before and after callbacks do
 * nothing.
 */
package numbers

import android.text.Editable
import android.text.TextWatcher
import receive.sms.verification.ui.fragment.numbers.NumbersFragment

class SearchTextWatcher(private val fragment: NumbersFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No impl
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The !! throws NullPointerException if privateCountryAdapter is still null when text
        // changes, and a null s becomes the string "null".
        fragment.privateCountryAdapter!!.filter(s.toString(), fragment.filteredCountries)
    }

    override fun afterTextChanged(s: Editable?) {
        // No impl
    }
}
