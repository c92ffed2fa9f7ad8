/*
 * Pushes the countries request result into the fragment. Success replaces the contents of the
 * fragment's countries list in place and hands that same list to listAdapter. The two failure
 * states show a toast, and Loading changes nothing on screen.
 */
package receive.sms.verification.ui.fragment.countries

import android.view.View
import android.widget.Toast
import receive.sms.verification.data.model.Country
import receive.sms.verification.util.Resource

class CountriesObserver (private val receiver: CountriesFragment) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        when (result) { // <-- Smart cast works here!
            is Resource.Loading2 -> {
            }
            is Resource.Success2 -> {
                // The cast is unchecked, so an element that is not a Country fails only when it is
                // later read as one.
                val countries = result.data as List<Country>
                receiver.countries.clear()
                receiver.countries.addAll(countries)
                // Submitting null first clears the adapter, so the same mutable list submitted
                // again is not skipped as identical.
                receiver.listAdapter!!.submitList(null)
                receiver.listAdapter!!.submitList(receiver.countries)
                // The list is made visible only on success, so an error leaves rvCountries as it
                // was.
                receiver.binding!!.rvCountries.visibility = View.VISIBLE
            }
            is Resource.Error2 -> {
                // Here the server's error text is shown, unlike the fixed message used in the
                // other list loaders.
                val message = result.error.message
                Toast.makeText(receiver.requireContext(),message, Toast.LENGTH_LONG).show()
            }
            is Resource.ConnectionError -> {
                Toast.makeText(receiver.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }

    }
}
