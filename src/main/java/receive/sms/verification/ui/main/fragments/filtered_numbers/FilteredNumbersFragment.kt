/*
 * Lists a subset of the host MainActivity's numberList, chosen by that activity's actionType, and
 * opens the messages screen for a tapped number. onViewCreated starts an IO coroutine that fills
 * the numbers field, with favorites for type 1 and non-active numbers for type 2. It then switches
 * to the main thread to set the toolbar title and hand the adapter a copy. The adapter is set up
 * after the launch on the main thread, and the main-thread block is dispatched, so it cannot run
 * before onViewCreated returns and numbersAdapter is initialised by then. Taps come back through
 * onNumberClicked, which passes the Numberr in a Bundle.
 */
package receive.sms.verification.ui.main.fragments.filtered_numbers

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import numberadapter.NumbersAdapter
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.jakewharton.rxbinding4.view.clicks
import receive.sms.verification.R
import receive.sms.verification.data.model.Numberr
import receive.sms.verification.ui.main.MainActivity
import receive.sms.verification.ui.main.MainViewModel
import toolbarbinding.ToolbarBinding

@AndroidEntryPoint
class FilteredNumbersFragment : Hilt_FilteredNumbersFragment(R.layout.fragment_numbers), NumbersAdapter.Listener {

    private lateinit var numbersAdapter: NumbersAdapter
    /**
     * Written only inside the IO coroutine; the adapter only ever sees copies of it, never the
     * list itself.
     */
    private val numbers = mutableListOf<Numberr>()
    private lateinit var binding: ToolbarBinding

    companion object {

        const val DEFAULT_POSITION = 0

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ToolbarBinding.bind(view)

        // Throws when the fragment has no host activity.
        activity?.let { ViewModelProvider(it)[MainViewModel::class.java] } ?: throw Exception("Invalid Activity")

        // toolbar clicks, throttled to one per 2 seconds
        binding.toolbar.ibBack.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe { findNavController().navigateUp() }
        // Menu clicks are throttled like the back button but trigger nothing.
        binding.toolbar.ibMenu.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {  }

        // The favorites query runs off the main thread, for as long as the view lives. Any
        // actionType other than 1 or 2 leaves the list empty and the title unchanged.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            numbers.clear()
            // action type 1 lists favorites, 2 lists numbers that are not active
            when((requireActivity() as MainActivity).actionType){
                1 -> (requireActivity() as MainActivity).apply {
                    // Collects the number of every stored favorite, read through the DAO on the IO
                    // thread.
                    val ids =
                        viewModel.repository.favoritesDao.getAll().map { it.number }
                    // Keeps the activity's entries whose number is among the favorites, so
                    // favorites 111 and 333 against a list of 111, 222 and 333 give two rows.
                    // contains on a List scans it, so the cost grows with favorites times numbers.
                    val filtered = numberList.filter { ids.contains(it.number) }.toMutableList()
                    numbers.addAll(filtered)
                }
                2 -> (requireActivity() as MainActivity).apply {
                    val invalidNumbers = mutableListOf<Numberr>()
                    numberList.forEach {
                        // Only an exact "active" status is skipped, so "Active" or any other value
                        // is listed.
                        if(it.status != "active"){
                            invalidNumbers.add(it)
                        }
                    }
                    numbers.addAll(invalidNumbers)

                }
            }
            // The title and the adapter are view objects, so they are touched only on the main
            // thread.
            launch(Dispatchers.Main) {
                when((requireActivity() as MainActivity).actionType){
                    1 -> binding.tvTitle.setText("My Favorites")
                    2 -> binding.tvTitle.setText("Invalid Numbers")
                }
                // A new list each time: the adapter ignores the instance it already holds.
                numbersAdapter.submitList(numbers.toList())
            }

        }

        numbersAdapter = NumbersAdapter(this)

        with(binding.rvNumbers) {
            // The list is vertical and not reversed, with one number per row and the first entry
            // at the top.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(false); itemAnimator = null
            adapter = numbersAdapter
        }

        // Empty until the coroutine submits a copy of the filled list, so the adapter never holds
        // the list that the IO thread fills.
        numbersAdapter.submitList(emptyList())

    }


    override fun onNumberClicked(position: Int, number: Numberr) {
        val controller = findNavController()
        val bundle = Bundle()
        // The check is on the class, not the instance, so every call takes the same branch.
        // Parcelable wins when Numberr implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Numberr::class.java)) {
            bundle.putParcelable("number", number as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Numberr::class.java)) {
                // Reached only when Numberr implements neither interface, and the tap then ends in
                // this exception instead of navigating.
                throw UnsupportedOperationException(
                    Numberr::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("number", number as Serializable)
        }
        // Navigates by action id, with the Bundle carrying the tapped Numberr under the key
        // "number".
        controller.navigate(R.id.action_filteredNumbersFragment_to_messagesFragment, bundle)
    }

}
