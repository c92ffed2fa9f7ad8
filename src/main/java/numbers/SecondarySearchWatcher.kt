/*
 * Re-filters the service list on each keystroke by passing the full current text and
 * fragment.filteredServices to serviceAdapter.filter; the before and after callbacks do nothing.
 */
package numbers

import android.text.Editable
import android.text.TextWatcher
import receive.sms.verification.ui.fragment.numbers.NumbersFragment

class SecondarySearchWatcher(private val fragment: NumbersFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No impl
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The !! throws NullPointerException if serviceAdapter is not yet set, and a null s is
        // passed on as the string "null".
        fragment.serviceAdapter!!.filter(s.toString(), fragment.filteredServices)
    }

    override fun afterTextChanged(s: Editable?) {
        // No impl
    }
}
