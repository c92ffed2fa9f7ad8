/*
 * Handles a tap on a number by looking up its country in the application's country list and
 * navigating from the numbers fragment to the messages screen with both.
 */
package receive.sms.verification.ui.fragment.numbers

import androidx.navigation.fragment.NavHostFragment
import numbers.NumbersToMessagesAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import receive.sms.verification.MyApplication
import receive.sms.verification.data.model.Number

class NumberClickListener(private val number: Number, private val fragment: NumbersFragment) : MyApplication.NumbersListener {

    // Opens the number's screen with the country that matches the number's country id.
    override fun launchItemClick() {
        // Runs on the main dispatcher, where the navigation controller is used.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null country list makes the !! throw, and the catch below turns the tap into a
                // no-op.
                val index = MyApplication.getInstance().countries!!.indexOfFirst { it.id == number.countryId }
                // With no matching country id, no navigation happens.
                if (index != -1) {
                    val country = MyApplication.getInstance().countries!![index]
                    NavHostFragment.findNavController(fragment).navigate(NumbersToMessagesAction(number, country))
                }
            } catch (e: Exception) {
                // Failures, including navigation errors, are only printed.
                e.printStackTrace()
            }
        }
    }
}
