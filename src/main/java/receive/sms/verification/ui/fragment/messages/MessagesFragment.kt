/*
 * Shows the SMS list for one number and reacts to its controls. onViewCreated fills the header
 * from navArgs, builds the list, binds each control to an action class and starts the first load.
 * Because binding, viewModel and messagesAdapter are lateinit, the actions may only run after it.
 * LoadMessagesAction asks the activity-scoped MainViewModel for messages, and each ApiResult comes
 * back through observeOnMessages. That method drives the spinner via ShowLoadingAction and
 * HideLoadingAction and refills messages. onDestroyView releases any player and empties the
 * main-thread handler.
 */
package receive.sms.verification.ui.fragment.messages

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FeedScreenBinding
import app.core.ApiResult
import app.core.SessionState
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import model.Message
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainViewModel
import receive.sms.verification.ui.fragment.messages.adapter.MessagesAdapter

/**
 * The SMS that reached one number: the number and its country's flag on top, the list below,
 * fetched on open and again by the refresh button or a swipe. The screen also copies the number,
 * claims the daily gift and opens the drawer, the terms and sign-in; each control hands on to its
 * helper in this package (e.g. the copy button to [CopyNumberAction]).
 */
class MessagesFragment : Hilt_MessagesFragment(R.layout.fragment_messages) {

    /**
     * These are assigned in onViewCreated and must not be read before it runs.
     */
    lateinit var binding: FeedScreenBinding
    lateinit var viewModel: MainViewModel
    lateinit var messagesAdapter: MessagesAdapter
    val navArgs: MessagesFragmentArgs by navArgs()
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place on each success, so
     * the same instance is submitted every time.
     */
    val messages = mutableListOf<Message>()
    /**
     * Released and set back to null in onDestroyView.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroyView removes
     * everything still queued.
     */
    val handler = Handler(Looper.getMainLooper())
    val delay: Long = 4000L

    /** The number (and its country) this screen was opened for. */
    fun selectedNumber(): MessagesFragmentArgs = navArgs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FeedScreenBinding.bind(view)
        // Shared with MainActivity, so balance and claim date are the same on every screen.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"))
            .get(MainViewModel::class.java)

        binding.bodyText.text = navArgs.number.numberFormatted
        // Glide ties the image request to this fragment's lifecycle.
        Glide.with(this).load(navArgs.country.image).into(binding.bannerImage)

        messagesAdapter = MessagesAdapter()
        binding.postList.apply {
            adapter = messagesAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(false)
            // With no item animator, a full resubmit in observeOnMessages swaps rows without
            // change animations.
            itemAnimator = null
        }

        // The swipe gesture runs the action directly, without the two-second throttle the buttons
        // use.
        binding.refreshLayout.setOnRefreshListener { LoadMessagesAction(this)(Unit) }
        // throttleFirst lets the first click through and drops further clicks for two seconds.
        // Taps at 0 s and 1 s run the action once; a tap at 2.5 s runs it again.
        binding.retryButton.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(LoadMessagesAction(this)::invoke)
        binding.button5.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(CopyNumberAction(this)::invoke)
        binding.menuButton.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(OpenDrawerAction(this)::invoke)
        binding.avatarImage.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(ClaimGiftAction(this)::invoke)
        binding.footnoteText.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(ShowTermsAction(this)::invoke)
        binding.filterButton.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(OpenAuthenticationAction(this)::invoke)

        // A gift already taken today shows as claimed when the screen opens.
        val user = SessionState.currentUser
        // Either condition is enough: a signed-in user flagged claimed, or a stored claim date
        // equal to today even with no user.
        if ((user != null && user.isClaimed) || viewModel.getClaimDate() == SessionState.Helpers.currentDate()) {
            binding.avatarImage.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_claimed_reward)
            )
        }

        // The first load on open; after that the spinner follows the observer's Loading result.
        LoadMessagesAction(this)(Unit)
    }

    /**
     * Shows a messages result: the spinner while loading, the list on success (the old rows are
     * dropped first so every row rebinds), the message of an error as a toast.
     */
    fun observeOnMessages(result: ApiResult<List<Message>>) {
        when (result) {
            is ApiResult.Loading -> ShowLoadingAction(this)(Unit)
            is ApiResult.Success -> {
                HideLoadingAction(this)(Unit)
                messages.clear()
                messages.addAll(result.data)
                // messages is the same instance on every success, so submitting null first makes
                // the second submission a change from an empty list.
                messagesAdapter.differ.submitList(null)
                messagesAdapter.differ.submitList(messages)
            }
            is ApiResult.Error -> {
                HideLoadingAction(this)(Unit)
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
            else -> {
                // Any other ApiResult kind lands here and gets the fixed connection text instead
                // of a server message.
                HideLoadingAction(this)(Unit)
                Toast.makeText(
                    requireContext(),
                    "Failed to connect to server. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /** Turns the swipe spinner on or off. */
    fun showLoading(show: Boolean) {
        binding.refreshLayout.isRefreshing = show
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the field to null keeps a second onDestroyView from releasing the same player
        // again.
        mediaPlayer?.release()
        mediaPlayer = null
        // Pending hides would touch the binding of a view that is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
