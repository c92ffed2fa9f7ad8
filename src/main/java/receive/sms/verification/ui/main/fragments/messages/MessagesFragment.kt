/*
 * Shows the SMS messages received for one country's number and keeps them refreshed. On view
 * creation it binds the layout and fills the header from the navigation args. It then wires the
 * refresh triggers, builds the list, gives the activity-scoped view model the country and requests
 * messages. Results arrive through messageUpdates(), and observeOnMessages maps each Resource
 * state to the spinner, the list or a toast.
 */
package receive.sms.verification.ui.main.fragments.messages

import a7.observeWithLifecycle

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding4.view.clicks

import dagger.hilt.android.AndroidEntryPoint

import e4.CountryUtils
import eb.MessagesFragmentArgs
import fb.MessagesAdapter
import kb.Resource
import receive.sms.verification.R
import receive.sms.verification.ui.main.MainViewModel
import wa.SmsMessage
import xa.MessagesFragmentBinding

import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class MessagesFragment : Hilt_MessagesFragment(R.layout.fragment_messages) {

    private val navArgs: MessagesFragmentArgs by navArgs()
    /**
     * Taken from the activity's ViewModelProvider, so this instance is shared with anything else
     * in the same activity that asks for MainViewModel.
     */
    private lateinit var viewModel: MainViewModel
    lateinit var messagesAdapter: MessagesAdapter
    lateinit var binding: MessagesFragmentBinding
    /**
     * Fragment-side copy of the last successful result; it is cleared and refilled on each
     * Success.
     */
    private var messages = mutableListOf<SmsMessage>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MessagesFragmentBinding.bind(view)

        // Throws if the fragment has no activity, since the shared view model cannot be reached
        // without one.
        viewModel = activity?.let {
            ViewModelProvider(it).get(MainViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        binding.apply {
            // A dial code of 44 shows as "+44".
            tvNumber.text = "+${navArgs.country.dialCode}"
            ivCountryImg.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    CountryUtils.getFlagResource(
                        navArgs.country.countryCode
                    )
                )
            )
            // Pull-to-refresh and the refresh button issue the same fetch; the spinner state is
            // then driven by the Loading and Success results, not by this listener.
            swipeRefresh.setOnRefreshListener {
                viewModel.fetchMessages(navArgs.country.dialCode)
            }

            // throttleFirst lets the first click through and drops further clicks for two seconds,
            // so a double tap pops the back stack only once.
            toolbar.ibBack.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                findNavController().popBackStack()
            }
            toolbar.ibMenu.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            }
            ibCopy.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            }
            ibRefresh.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                viewModel.fetchMessages(navArgs.country.dialCode)
            }
        }
        setupRecyclerView()
        viewModel.setCountry(navArgs.country)
        viewModel.fetchMessages(navArgs.country.dialCode)

        observeWithLifecycle(viewModel.messageUpdates(), ::observeOnMessages)
    }

    private fun observeOnMessages(result: Resource<List<SmsMessage>>) {
        when (result) {
            is Resource.Loading -> {
                binding.swipeRefresh.isRefreshing = true
            }
            is Resource.Success -> {
                binding.swipeRefresh.isRefreshing = false
                // A Success with null data leaves the current list and the messages copy
                // untouched.
                if (result.data != null) {
                    messages.clear()
                    messages.addAll(result.data)
                    // Submitting null first makes the differ rebind every item. The differ gets a
                    // copy, so the next clear() does not change the list it still holds.
                    messagesAdapter.differ.submitList(null)
                    messagesAdapter.differ.submitList(messages.toList())
                }
            }
            is Resource.Error -> {
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
            is Resource.ConnectionError -> {
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(
                    requireContext(),
                    "Failed to connect to server. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun setupRecyclerView() {
        messagesAdapter = MessagesAdapter(null)
        binding.rvMessages.apply {
            adapter = messagesAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // The list's size follows its content, so it is not declared fixed.
            setHasFixedSize(false)
            // With no item animator, the full rebind caused by submitting null first runs without
            // change animations.
            itemAnimator = null
        }
    }

}
