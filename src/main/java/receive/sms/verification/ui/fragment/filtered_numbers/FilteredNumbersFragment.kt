/*
 * Shows the phone numbers returned for the filter passed in the navigation arguments, and lets the
 * user open a number, unlock it, or claim a daily coin reward. The fragment is also the adapter's
 * action listener. A row tap opens the messages screen. The unlock action goes to the server for a
 * signed-in user, or spends locally stored coins and records the number in LazySmsDatabase for a
 * guest. Server results arrive through the shared MainViewModel's LiveData, and every successful
 * list fetch refills the one shared numbers list and reapplies the locally stored ids.
 * onViewCreated has to run before any callback, because it assigns binding, viewModel and
 * numbersAdapter.
 */
package receive.sms.verification.ui.fragment.filtered_numbers

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NumbersScreenBinding
import androidx.core.content.ContextCompat
import app.core.LazySmsDatabase
import app.core.ApiResult
import app.core.SessionState
import com.jakewharton.rxbinding4.view.clicks
import extensions.observe
import filtered.numbers.fragment.ActionFilteredNumbersFragmentToMessagesFragment
import filtered.numbers.fragment.FilteredNumbersFragmentArgs
import filtered.numbers.fragment.PlayerCompletionListener
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import androidx.navigation.fragment.NavHostFragment
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.Number
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.activity.main.MainViewModel
import receive.sms.verification.ui.fragment.numbers.adapter.NumbersAdapter
import receive.sms.verification.util.CoinsDialog

/**
 * Implements NumbersAdapter.NumberActionListener, so the adapter built in onViewCreated calls back
 * into onNumberClick and onNumberAction for each row.
 */
class FilteredNumbersFragment : Hilt_FilteredNumbersFragment(R.layout.fragment_numbers),
    NumbersAdapter.NumberActionListener {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException, as with the other lateinit fields.
     */
    lateinit var binding: NumbersScreenBinding
    val navArgs: FilteredNumbersFragmentArgs by navArgs()
    lateinit var viewModel: MainViewModel
    lateinit var numbersAdapter: NumbersAdapter
    /**
     * A single list instance that is cleared and refilled on every fetch, and handed to the
     * adapter again each time.
     */
    val numbers: ArrayList<Number> = ArrayList()
    /**
     * Holds the most recently created coin-sound player; each claim replaces it with a new
     * instance.
     */
    var player: MediaPlayer? = null
    /**
     * Bound to the main looper so the delayed hides of tvMessage run on the UI thread; its queue
     * is emptied in onDestroyView.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Four seconds, the time a claim status message stays visible before it is hidden.
     */
    val delayMillis: Long = 4000L
    override fun onNumberClick(number: Number) {
        // The number's own country, as the home screen looks it up, so the messages header has
        // its flag.
        val country = MyApplication.getInstance().countries?.firstOrNull { it.id == number.countryId }
        // The navigation action needs a non-null Country, so Country(0) is used when the country
        // list is null or has no matching id.
        val action =
            ActionFilteredNumbersFragmentToMessagesFragment(
                number,
                country ?: Country(0)
            )
        NavHostFragment.findNavController(this).navigate(action)
    }

    /**
     * Two paths: a signed-in user unlocks through the server, while a guest pays from the locally
     * stored coin balance.
     */
    override fun onNumberAction(position: Int, number: Number) {
        if (SessionState.currentUser != null) {
            // The server call is keyed by originalId, and its outcome is delivered on
            // unlockNumberLiveData.
            viewModel.unlockNumber(number.originalId)
            observe(viewModel.unlockNumberLiveData) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        Toast.makeText(requireContext(), "Number unlocked", Toast.LENGTH_LONG)
                            .show()
                        // After a successful unlock, the same filter is fetched again so the list
                        // reflects the server's state; the local ids are then reapplied.
                        viewModel.getFilteredNumbers(navArgs.filter)
                        observe(viewModel.filteredNumbersLiveData) { result ->
                            when (result) {
                                is ApiResult.Success -> {
                                    val getPostData = result.data
                                    numbers.clear()
                                    numbers.addAll(getPostData)
                                    numbersAdapter.submitList(numbers)
                                    // Ids saved in the local database are passed to the adapter as
                                    // its selected ids.
                                    val sdb = LazySmsDatabase(requireActivity())
                                    numbersAdapter.setSelectedIds(sdb.getNumberIds())
                                }

                                is ApiResult.Error -> {
                                    Toast.makeText(
                                        requireContext(),
                                        "Failed to connect to server. Please try again later.",
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                }

                                is ApiResult.ConnectionError -> {
                                    Toast.makeText(
                                        requireContext(),
                                        result.message,
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                }

                                else -> {
                                }
                            }
                        }
                        (requireActivity() as MainActivity).fetchUserData()
                    }

                    is ApiResult.Error -> {
                        // Any Error result from the unlock shows the not-enough-coins dialog
                        // rather than a connection toast.
                        showCoinsDialog()
                    }

                    is ApiResult.ConnectionError -> {
                        showCoinsDialog()
                        Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG)
                            .show()
                    }

                    else -> {
                    }
                }
            }
        } else {
            // Guest path: the balance comes from the view model's repository, not from the server.
            val coins = viewModel.repository.getCoins()
            // With defaultIndex at 0, the balance must be positive and also cover the price. For
            // example, 50 coins and a price of 30 unlock the number, while 20 coins and a price of
            // 30 show the dialog. A zero balance always shows the dialog, even for a free number.
            if (coins > defaultIndex && coins >= number.coins) {
                val databaseHelper = LazySmsDatabase(requireActivity())
                // Coins are deducted only when saveNumber reports that the number was stored, so a
                // failed save costs nothing.
                val isUnlocked = databaseHelper.saveNumber(number.originalId)
                if (isUnlocked) {
                    // The balance is read again at this point and reduced by the price; in the 50
                    // and 30 example, it is set to 20.
                    viewModel.setRewardCoins(viewModel.repository.getCoins() - number.coins)
                    (requireActivity() as MainActivity).updateBalanceUi()
                    Toast.makeText(requireContext(), "Number unlocked", Toast.LENGTH_LONG)
                        .show()
                    // Refreshes the selected ids so the row shows as unlocked without a new fetch,
                    // then opens the number's messages directly.
                    numbersAdapter.setSelectedIds(databaseHelper.getNumberIds())
                    onNumberClick(number)
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Something Wrong...",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                showCoinsDialog()
            }
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    fun showCoinsDialog() {
        // Built on the hosting activity with the not-enough-coins text and the claim-reward text.
        CoinsDialog(
            requireActivity(),
            getString(R.string.enough_coins),
            getString(R.string.claim_free_reward_coins)
        ).showNoEnoughCoinsDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message, so no delayed hide touches the
        // binding after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view inflated from R.layout.fragment_numbers, which is passed to the
        // superclass constructor.
        binding = NumbersScreenBinding.bind(view)
        // The tab row and the update button are hidden, since this screen shows a single filtered
        // list.
        binding.llTabs.visibility = View.GONE
        binding.ibUpdateApp.visibility = View.GONE
        // Scoped to the activity, so this instance is shared with MainActivity and any other
        // fragment using the same activity; an unattached fragment throws here.
        viewModel = ViewModelProvider(
            (activity ?: throw Exception("Invalid Activity"))
        ).get(MainViewModel::class.java)
        // throttleFirst lets only the first click in each two-second window through, which stops
        // repeated taps from opening the drawer again.
        binding.ibMenu.clicks()
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe {
                (requireActivity() as MainActivity).openDrawer()
            }

        // Daily claim button, throttled the same way so one burst of taps yields one claim
        // attempt.
        binding.ivClaim.clicks()
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe {
                val currentUser = SessionState.currentUser
                // A signed-in user claims only if the account is not marked isClaimed and the
                // stored claim date differs from today; otherwise the already-claimed message is
                // shown.
                if (currentUser != null) {
                    // Signed-in users claim the daily gift through the server
                    if (!currentUser.isClaimed && viewModel.getClaimDate() != SessionState.SessionOps.currentDate()) {
                        // The icon switches to the claimed image as soon as the request starts;
                        // Error and ConnectionError results leave it switched.
                        binding.ivClaim.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_claimed_reward
                            )
                        )
                        // The claim request is sent first, then claimGiftLiveData is observed for
                        // its result.
                        viewModel.claimGift()
                        observe(viewModel.claimGiftLiveData) { result ->
                            when (result) {
                                is ApiResult.Success -> {
                                    player = MediaPlayer.create(
                                        requireContext(),
                                        R.raw.coins
                                    )
                                    // The completion listener receives this fragment.
                                    player?.setOnCompletionListener(PlayerCompletionListener(this))
                                    player?.start()
                                    (requireActivity() as MainActivity).fetchUserData()
                                    binding.tvMessage.visibility = View.VISIBLE
                                    binding.tvMessage.text = getString(R.string.success)
                                    binding.ivClaim.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_claimed_reward
                                        )
                                    )
                                    // Hides the success message after delayMillis, through the
                                    // handler that onDestroyView clears.
                                    handler.postDelayed({
                                        binding.tvMessage.visibility = View.GONE
                                    }, delayMillis)
                                }

                                is ApiResult.Error -> {
                                    Toast.makeText(
                                        requireContext(),
                                        "Failed to connect to server. Please try again later.",
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                }

                                is ApiResult.ConnectionError -> {
                                    Toast.makeText(
                                        requireContext(),
                                        result.message,
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                }

                                else -> {
                                }
                            }
                        }
                    } else {
                        // Already claimed: the message appears and is hidden again after
                        // delayMillis; no request is made.
                        binding.tvMessage.visibility = View.VISIBLE
                        binding.tvMessage.text = getString(R.string.claimed)
                        binding.ivClaim.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_claimed_reward
                            )
                        )
                        handler.postDelayed({
                            binding.tvMessage.visibility = View.GONE
                        }, delayMillis)
                    }
                } else {
                    // Guest path: the claim is allowed once per value returned by currentDate,
                    // which is compared with the stored claim date.
                    if (viewModel.getClaimDate() == SessionState.SessionOps.currentDate()) {
                        binding.tvMessage.visibility = View.VISIBLE
                        binding.tvMessage.text = getString(R.string.claimed)
                        binding.ivClaim.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_claimed_reward
                            )
                        )
                        handler.postDelayed({
                            binding.tvMessage.visibility = View.GONE
                        }, delayMillis)
                    } else {
                        // Guests get a random local coin reward once per day
                        val reward = Random.nextInt(30, 61)
                        // nextInt(30, 61) excludes 61, so the reward is 30 to 60 coins; for
                        // example, a balance of 100 plus a reward of 45 becomes 145.
                        viewModel.setRewardCoins(
                            viewModel.repository.getCoins() + reward)
                        // Stores today's date so a second tap on the same day takes the
                        // already-claimed branch; the !! throws if currentDate returns null.
                        viewModel.setClaimDate(SessionState.SessionOps.currentDate()!!)
                        binding.tvMessage.visibility = View.VISIBLE
                        binding.tvMessage.text = getString(R.string.success)
                        binding.ivClaim.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_claimed_reward
                            )
                        )
                        handler.postDelayed({
                            binding.tvMessage.visibility = View.GONE
                        }, delayMillis)
                        (requireActivity() as MainActivity).updateBalanceUi()
                        // The coin sound plays only after the balance and the message have been
                        // updated.
                        player = MediaPlayer.create(requireContext(), R.raw.coins)
                        player?.setOnCompletionListener(PlayerCompletionListener(this))
                        player?.start()
                    }
                }
            }

        // Sets the claimed icon when the screen opens, using the reverse of the claim condition:
        // isClaimed, or a claim date equal to today.
        val currentUser = SessionState.currentUser
        if (currentUser != null) {
            if (currentUser.isClaimed || viewModel.getClaimDate() == SessionState.SessionOps.currentDate()) {
                binding.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
            }
        } else {
            if (viewModel.getClaimDate() == SessionState.SessionOps.currentDate()) {
                binding.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
            }
        }

        // May be null; the adapter receives it as it is.
        val countries = MyApplication.getInstance().countries

        numbersAdapter = NumbersAdapter(
            this, countries
        )
        val layoutManager = LinearLayoutManager(requireContext())
        // setHasFixedSize(false) lets the list resize as the data changes, and a null itemAnimator
        // turns off change animations when the ids or the list update.
        binding.rvNumbers.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(false)
            itemAnimator = null
            adapter = numbersAdapter
        }
        // Shows the list, empty at first, until the fetch below refills it.
        numbersAdapter.submitList(numbers)

        // Only the premium and recent filters set a title; any other filter keeps the title from
        // the layout.
        if (navArgs.filter == "premium") {
            binding.tvTitle.text = "Premium Numbers"
        } else if (navArgs.filter == "recent") {
            binding.tvTitle.text = "My Favorites"
        }

        // The fetch result is observed below; Error shows a fixed server message, and
        // ConnectionError shows the message carried by the result.
        viewModel.getFilteredNumbers(navArgs.filter)
        observe(viewModel.filteredNumbersLiveData) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val filteredNumbers = result.data
                    numbers.clear()
                    numbers.addAll(filteredNumbers)
                    numbersAdapter.submitList(numbers)
                    val database = LazySmsDatabase(requireActivity())
                    numbersAdapter.setSelectedIds(database.getNumberIds())
                }

                is ApiResult.Error -> {
                    Toast.makeText(
                        requireContext(),
                        "Failed to connect to server. Please try again later.",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                is ApiResult.ConnectionError -> {
                    Toast.makeText(
                        requireContext(),
                        result.message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Lower bound on the guest coin balance in onNumberAction: the balance must be strictly
         * greater than this value.
         */
        const val defaultIndex = 0
    }
}
