/*
 * Shows a fixed set of countries as a three-column grid and navigates from it. onViewCreated binds
 * the view, checks that there is a host activity and wires throttled toolbar clicks to navigate up
 * or to settings. It then refills the countries field and hands it to a CountriesAdapter, with
 * this fragment as the listener. Taps on a grid item come back through onItemClicked, which waits
 * on a worker thread and then opens the numbers screen on the main thread, with the chosen Country
 * as the argument.
 */
package receive.sms.verification.ui.main.fragments.countries

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import countryadapter.CountriesAdapter
import dagger.hilt.android.AndroidEntryPoint
import fragmentbinding.FragmentCountriesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.jakewharton.rxbinding4.view.clicks
import receive.sms.verification.R
import receive.sms.verification.data.model.Country
import receive.sms.verification.ui.main.MainViewModel
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class CountriesFragment : Hilt_CountriesFragment(R.layout.fragment_countries), CountriesAdapter.Listener {

    /**
     * Set in onViewCreated from the inflated view, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCountriesBinding
    private lateinit var countriesAdapter: CountriesAdapter

    companion object {

        const val DEFAULT_POSITION = 0

    }

    /**
     * Belongs to the fragment rather than the view, so it outlives a destroyed view and keeps its
     * entries until onViewCreated clears it.
     */
    private val countries = mutableListOf<Country>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCountriesBinding.bind(view)

        // Throws when the fragment has no host activity, so every later step may assume one.
        // ViewModelProvider creates the activity-scoped MainViewModel if it does not yet exist.
        activity?.let {
            ViewModelProvider(it)[MainViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        // toolbar clicks, throttled to one per 2 seconds
        binding.toolbar.ibBack.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe { findNavController().navigateUp() }
        // throttleFirst lets the first click through and drops the rest for 2 seconds, so taps at
        // 0 s, 1 s and 2.5 s give two navigations to settings.
        binding.toolbar.ibMenu.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            CoroutineScope(Dispatchers.Main).launch {
                val action = CountriesFragmentDirections.actionCountriesFragmentToSettingsFragment()
                findNavController().navigate(action)
            }
        }

        // Without the clear, a second onViewCreated on the same fragment instance, as on return
        // from the back stack, would append a second copy of the 30 entries.
        countries.clear()
        countries.add(Country(1, "USA", R.drawable.us, "US"))
        countries.add(Country(2, "Canada", R.drawable.canada, "CA"))
        countries.add(Country(3, "Australia", R.drawable.australia, "AU"))
        countries.add(Country(4, "UK", R.drawable.united_kingdom, "GB"))
        countries.add(Country(5, "Lithuania", R.drawable.lithuania, "LT"))
        countries.add(Country(6, "Austria", R.drawable.austria, "AT"))
        countries.add(Country(7, "Malaysia", R.drawable.malaysia, "MY"))
        countries.add(Country(8, "Israel", R.drawable.israel, "IL"))
        countries.add(Country(9, "Czech Republic", R.drawable.czech, "CZ"))
        countries.add(Country(10, "Chile", R.drawable.chile, "CL"))
        countries.add(Country(11, "Croatia", R.drawable.croatia, "HR"))
        countries.add(Country(12, "Denmark", R.drawable.denmark, "DK"))
        countries.add(Country(13, "Ireland", R.drawable.irland, "IRL"))
        countries.add(Country(14, "Latvia", R.drawable.lativia, "LV"))
        countries.add(Country(15, "Mexico", R.drawable.mexico, "MX"))
        countries.add(Country(16, "Netherlands", R.drawable.netherlands, "NL"))
        countries.add(Country(17, "Norway", R.drawable.norway, "NO"))
        countries.add(Country(19, "Romania", R.drawable.romania, "RO"))
        countries.add(Country(20, "South Africa", R.drawable.south_africa, "ZA"))
        countries.add(Country(21, "Sweden", R.drawable.sweden, "SE"))
        countries.add(Country(22, "Taiwan", R.drawable.taiwan, "TW"))
        countries.add(Country(23, "Turkey", R.drawable.turkey, "TR"))
        countries.add(Country(24, "Hong kong", R.drawable.hong_kong, "HK"))
        countries.add(Country(25, "Germany", R.drawable.germany, "DE"))
        countries.add(Country(26, "Belgium", R.drawable.belgium, "BE"))
        countries.add(Country(27, "Estonia", R.drawable.estonia, "EE"))
        countries.add(Country(28, "Poland", R.drawable.poland, "PL"))
        countries.add(Country(29, "Spain", R.drawable.spain, "ESP"))
        countries.add(Country(30, "France", R.drawable.france, "FR"))
        countries.add(Country(30, "Brazil", R.drawable.brazil, "BR"))

        countriesAdapter = CountriesAdapter(this)

        with(binding.rvCountries) {
            // With three columns, the 30 entries fill 10 full rows.
            layoutManager = GridLayoutManager(requireContext(), 3)
            // Turning off fixed size lets the RecyclerView resize with its content, and a null
            // item animator shows list changes without animation.
            setHasFixedSize(false); itemAnimator = null
            adapter = countriesAdapter
        }

        // The adapter receives the fragment's own list instance, not a copy.
        countriesAdapter.submitList(countries)
    }

    /**
     * Waits 250 ms on a background thread, then navigates on the main thread, passing the tapped
     * country as the destination's argument. A second tap, or a screen left within the 250 ms,
     * finds the fragment gone or another destination current, and navigates no more.
     */
    override fun onItemClicked(position: Int, country: Country) {
        object : Thread() {

            override fun run() {

                try {
                    // This runs on the worker thread, so the 250 ms pause does not block the UI.
                    sleep(250)
                }catch (e: InterruptedException) {
                    // An interrupt only cuts the pause short, because the finally block still goes
                    // on to navigate.
                    e.printStackTrace()
                } finally {
                    CoroutineScope(Dispatchers.Main).launch {
                        val action =CountriesFragmentDirections.actionCountriesFragmentToNumbersFragment(country)
                        // isAdded is tested first because findNavController needs the fragment
                        // attached to a host. getAction returns null when the current destination
                        // has no such action.
                        if (isAdded && findNavController().currentDestination?.getAction(action.actionId) != null)
                            findNavController().navigate(action)
                    }
                }

            }

        }.start()
    }

}
