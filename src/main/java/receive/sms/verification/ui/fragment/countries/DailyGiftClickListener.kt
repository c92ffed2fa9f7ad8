/*
 * Decides and shows the daily gift outcome from the session user and the stored claim date.
 * Signed-in users are checked against both isClaimed and the date, while guests are checked only
 * against the date. Only the signed-in branch talks to the server; the guest reward never leaves
 * the device. Every branch swaps ivClaim to the claimed icon and posts one of three hide runnables
 * on the fragment's handler after delayMillis. The exception is the server claim branch, where
 * ClaimGiftObserver posts its own runnable when the reply succeeds.
 */
package receive.sms.verification.ui.fragment.countries

import android.media.MediaPlayer
import android.view.View
import androidx.core.content.ContextCompat
import app.core.SessionState
import extensions.LiveDataExtensions
import kotlin.jvm.internal.Lambda
import kotlin.random.Random
import countries.listeners.HideBannerRunnable
import countries.listeners.HideOverlayRunnable
import countries.listeners.HideViewRunnable
import countries.listeners.MediaReleaseListener
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainActivity

/**
 * Daily gift handler: signed-in users claim through the server, guests get a locally stored
 * reward, and both show the claimed state at most once per date.
 */
internal class DailyGiftClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // The session user is read once per click, so the branch follows the login state at the
        // moment of the tap.
        val user = SessionState.currentUser
        if (user != null) {
            // A server claim is made only if the user has not claimed and the stored gift date
            // differs from today.
            if (
                (
                    !user.isClaimed &&
                        fragment.viewModel.getClaimDate() !=
                        SessionState.Helpers.currentDate()
                )
            ) {
                // Signed-in users claim the daily gift through the server
                fragment.binding!!.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
                // The claim result arrives through claimGiftLiveData and is handled by
                // ClaimGiftObserver.
                fragment.viewModel.claimGift()
                // claimGiftLiveData is read only after claimGift is called, so the observer
                // attaches to the LiveData that exists once the request has started.
                val claimGiftLiveData = fragment.viewModel.claimGiftLiveData
                LiveDataExtensions.observe(
                    fragment,
                    claimGiftLiveData,
                    ClaimGiftObserver(fragment)
                )
            } else {
                // Reached when the user has already claimed or the stored date equals today.
                fragment.binding!!.tvMessage.setVisibility(View.VISIBLE)
                fragment.binding!!.tvMessage.setText(fragment.getString(R.string.claimed))
                fragment.binding!!.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
                // Already claimed: the label is shown, then HideViewRunnable runs after
                // delayMillis.
                fragment.handler.postDelayed(
                    HideViewRunnable(fragment),
                    fragment.delayMillis
                )
            }
        } else {
            // Guests are limited by the stored gift date alone: a match with today means already
            // claimed.
            if ((fragment.viewModel.getClaimDate() == SessionState.Helpers.currentDate())) {
                // A guest who already claimed today sees the same claimed label and icon as a
                // signed-in user.
                fragment.binding!!.tvMessage.setVisibility(View.VISIBLE)
                fragment.binding!!.tvMessage.setText(fragment.getString(R.string.claimed))
                fragment.binding!!.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
                // Guests on the claimed path post HideOverlayRunnable, while signed-in users on
                // the same path post HideViewRunnable.
                fragment.handler.postDelayed(
                    HideOverlayRunnable(fragment),
                    fragment.delayMillis
                )
            } else {
                // Guests get a random local reward once a day
                val reward = Random.nextInt(30, 61)
                // Adds to the stored balance; e.g. a balance of 100 and a reward of 45 saves 145.
                fragment.viewModel.setRewardCoins(fragment.viewModel.repository.getBalance() + reward)
                // Saving today's date sends any further click today into the claimed branch.
                fragment.viewModel.setClaimDate(
                    SessionState.Helpers.currentDate()!!
                )
                // The coins and date are saved before any view changes. nextInt excludes its upper
                // bound, so the reward is between 30 and 60.
                fragment.binding!!.tvMessage.setVisibility(View.VISIBLE)
                fragment.binding!!.tvMessage.setText(fragment.getString(R.string.success))
                fragment.binding!!.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
                // The success path posts HideBannerRunnable, the third of the delayed hide
                // actions.
                fragment.handler.postDelayed(
                    HideBannerRunnable(fragment),
                    fragment.delayMillis
                )
                (fragment.requireActivity() as MainActivity).updateBalanceUi()
                // The balance UI is already updated at this point. If MediaPlayer.create returns
                // null, the reward stays saved and only the sound is skipped.
                val player = MediaPlayer.create(fragment.requireContext(), R.raw.coins)
                fragment.mediaPlayer = player
                if (player != null) {
                    // As in ClaimGiftObserver, the completion listener is set before start, so it
                    // is in place when the coin sound ends.
                    player.setOnCompletionListener(MediaReleaseListener(fragment))
                }
                val mediaPlayer = fragment.mediaPlayer
                if (mediaPlayer != null) {
                    mediaPlayer.start()
                }
            }
        }
        // Unit is returned on every path, including the server claim path whose outcome arrives
        // later.
        return Unit
    }
}
