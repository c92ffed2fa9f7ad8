/*
 * Shows the purchase history as a sorted list of private numbers fetched through the activity's
 * shared MainViewModel. onViewCreated binds the views, makes the menu button open the MainActivity
 * drawer, attaches the adapter to the still-empty purchases list, and then requests the numbers.
 * Each Resource update then goes to observeOnPrivateNumbers. On success that method refills
 * purchases and resubmits it to the adapter; on an error it shows a Toast. purchases is the one
 * list both methods work on.
 */
package receive.sms.verification.ui.fragment.purchase_history

import androidx.viewbinding.ViewBindings
import app.ui.adapter.PrivateNumberAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding4.view.clicks
import databinding.FragmentPurchaseBinding
import extensions.observe
import model.PrivateNumbersResponse
import model.Purchase
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.activity.main.MainViewModel
import sorting.PrivateNumberComparator
import util.Resource
import java.util.concurrent.TimeUnit

/**
 * The layout is inflated through the Fragment layout constructor, so onViewCreated receives the
 * already inflated root.
 */
class PurchaseFragment : Fragment(R.layout.fragment_purchase) {
    companion object {
        private val START_POSITION = 0
    }

    private lateinit var binding: FragmentPurchaseBinding
    private lateinit var viewModel: MainViewModel
    private lateinit var privateNumberAdapter: PrivateNumberAdapter
    /**
     * This is the adapter's only backing list: it starts empty, observeOnPrivateNumbers refills
     * it, and the same instance is submitted every time.
     */
    private val purchases = ArrayList<Purchase>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views; the first missing one aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adViewBottom = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.adViewBottom)
            ?: throw missingView(R.id.adViewBottom)
        val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsingToolbar)
            ?: throw missingView(R.id.collapsingToolbar)
        val ibMenu = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibMenu)
            ?: throw missingView(R.id.ibMenu)
        val rvPurchaseHistory = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvPurchaseHistory)
            ?: throw missingView(R.id.rvPurchaseHistory)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        // The root of the layout is a RelativeLayout
        view as RelativeLayout
        // The binding is built from the five views found above rather than inflated, so it refers
        // to the views already on screen.
        binding = FragmentPurchaseBinding(adViewBottom, collapsingToolbar, ibMenu, rvPurchaseHistory, toolbar)

        // The ViewModel is scoped to the activity, so this fragment shares MainViewModel and its
        // LiveData with other users of that activity; a null activity throws.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"))[MainViewModel::class.java]

        // throttleFirst lets the first tap through and drops further taps for two seconds; taps at
        // 0 s, 1 s and 2.5 s open the drawer at 0 s and 2.5 s.
        binding.ibMenu.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe() {
            (requireActivity() as MainActivity).openDrawer()
        }

        privateNumberAdapter = PrivateNumberAdapter()
        binding.apply {
            rvPurchaseHistory.layoutManager = LinearLayoutManager(requireContext())
            rvPurchaseHistory.setHasFixedSize(false)
            // With no item animator, replacing the whole list redraws it without change
            // animations.
            rvPurchaseHistory.itemAnimator = null
            rvPurchaseHistory.adapter = privateNumberAdapter
        }
        privateNumberAdapter.apply {
            // The empty list shows until data arrives; submitting null first means the list that
            // follows is taken as a new submission.
            differ.submitList(null)
            differ.submitList(purchases)
        }

        // This starts the fetch, then registers the handler; results come back only through
        // privateNumbersLiveData.
        viewModel.getPrivateNumbers()
        observe(viewModel.privateNumbersLiveData, ::observeOnPrivateNumbers)
    }

    private fun observeOnPrivateNumbers(response: Resource<PrivateNumbersResponse>) {
        // Loading and any Resource kind not listed leave the list unchanged.
        when (response) {
            is Resource.Loading -> {

            }
            is Resource.Success -> {
                response.data.let {
                    if (it.data != null) {
                        // The list is cleared before adding, so each Success replaces the contents
                        // instead of appending; two identical responses still leave one copy of
                        // each number.
                        purchases.clear()
                        purchases.addAll(
                            it.data.sortedWith(PrivateNumberComparator())
                        )

                        privateNumberAdapter.apply {
                            // The same null-then-list step is needed here because purchases is the
                            // very list already submitted, changed only in place.
                            differ.submitList(null)
                            differ.submitList(purchases)
                        }
                    } else {
                        // A Success whose inner data is null shows the message sent with it.
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
            is Resource.NetworkError -> {
                Toast.makeText(requireContext(), "Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            }
            is Resource.Error -> {
                Toast.makeText(requireContext(), response.message, Toast.LENGTH_LONG).show()
            }
            else -> {

            }
        }
    }
}
