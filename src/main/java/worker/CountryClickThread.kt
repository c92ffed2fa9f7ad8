/*
 * Waits off the main thread, then posts the navigation back to the main dispatcher, because
 * navigation must happen on the main thread. Because the navigation is in finally, an interrupted
 * sleep still navigates, only sooner.
 */
package worker

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import receive.sms.verification.R
import receive.sms.verification.data.model.Country

/**
 * Waits 250 ms on a background thread, then opens the numbers screen on the main thread with the
 * tapped country as its "country" argument, e.g. `CountryClickThread(this, country).start()`.
 */
class CountryClickThread(private val fragment: Fragment, private val country: Country) : Thread() {

    override fun run() {
        try {
            sleep(250)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            CoroutineScope(Dispatchers.Main).launch {
                // The fragment must still be in a nav host when this runs, 250 ms after the tap;
                // otherwise findNavController throws.
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.numbersFragment, bundleOf("country" to country))
            }
        }
    }
}
