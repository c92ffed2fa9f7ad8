/*
 * Runs when the gift is tapped on the messages screen. With a session user it either starts a
 * server claim observed by ClaimGiftObserver, or shows the claimed state and schedules
 * ResetClaimRunnable. Without a user, a stored claim date of today shows the claimed state and
 * schedules ShowClaimedRunnable. Otherwise it adds a random reward to the stored balance, saves
 * today's date, shows success, refreshes the activity's balance, plays the coin sound and
 * schedules ResetSuccessRunnable. Every runnable is posted on the fragment's handler after
 * fragment.delay.
 */
package receive.sms.verification.ui.fragment.messages

import android.media.MediaPlayer
import android.view.View
import androidx.core.content.ContextCompat
import callbacks.CoinsCompletionListener
import callbacks.ResetClaimRunnable
import callbacks.ResetSuccessRunnable
import callbacks.ShowClaimedRunnable
import extensions.observe
import kotlin.random.Random
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainActivity
import app.core.SessionState

/**
 * Daily gift claim with three paths. A current user claims through the server. Without a user, the
 * stored last-claim date chooses between the "claimed" state and a local random reward.
 */
internal class ClaimGiftAction(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The user is read once, so every branch below sees the same value.
        val sessionUser = SessionState.currentUser
        when {
            // The server claim needs both an unclaimed user and a last-claim date other than
            // today. If either fails, the claimed state is shown and reset after delay.
            sessionUser != null -> if (!sessionUser.isClaimed && fragment.viewModel.getClaimDate() != SessionState.Helpers.currentDate()) {
                // The reward image is set before the request starts, so it already shows while the
                // claim is pending.
                fragment.binding.avatarImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
                fragment.viewModel.claimGift()
                // The result arrives through claimGiftLiveData and is handled by
                // ClaimGiftObserver.
                fragment.observe(fragment.viewModel.claimGiftLiveData, ClaimGiftObserver(fragment))
            } else {
                // This sets the same claimed text and image as the no-user claimed branch below;
                // only the scheduled runnable differs.
                fragment.binding.dateText.visibility = View.VISIBLE
                fragment.binding.dateText.text = fragment.getString(R.string.claimed)
                fragment.binding.avatarImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )

                fragment.handler.postDelayed(
                    ResetClaimRunnable(fragment),
                    fragment.delay
                )
            }

            // Reached only when there is no current user.
            fragment.viewModel.getClaimDate() == SessionState.Helpers.currentDate() -> {
                fragment.binding.dateText.visibility = View.VISIBLE
                fragment.binding.dateText.text = fragment.getString(R.string.claimed)
                fragment.binding.avatarImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
                // This branch schedules ShowClaimedRunnable, while the user branch schedules
                // ResetClaimRunnable.
                fragment.handler.postDelayed(
                    ShowClaimedRunnable(fragment),
                    fragment.delay
                )
            }

            else -> {
                // The upper bound is exclusive, so the reward is 30 to 60. For example, a balance
                // of 100 becomes 130 to 160.
                val reward = Random.nextInt(30, 61)
                // The new total is passed, not the reward alone: the repository's current balance
                // plus the reward.
                fragment.viewModel.setRewardCoins(fragment.viewModel.repository.balance() + reward)
                // Saving today's date makes the previous branch handle any further tap on the same
                // day.
                fragment.viewModel.setClaimDate(SessionState.Helpers.currentDate()!!)
                fragment.binding.dateText.visibility = View.VISIBLE
                // The success text here differs from the claimed text set by the other two
                // branches.
                fragment.binding.dateText.text = fragment.getString(R.string.success)
                fragment.binding.avatarImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )
                fragment.handler.postDelayed(
                    ResetSuccessRunnable(fragment),
                    fragment.delay
                )

                (fragment.requireActivity() as MainActivity).updateBalanceUi()

                // Play the coin collection sound when the claim is successful
                fragment.mediaPlayer =
                    MediaPlayer.create(fragment.requireContext(), R.raw.coins)
                // Uses the same coin sound and completion listener as the server path.
                fragment.mediaPlayer?.setOnCompletionListener(
                    CoinsCompletionListener(
                        fragment
                    )
                )
                // mediaPlayer is replaced on every local claim; the ?. calls skip the sound when
                // create returns null.
                fragment.mediaPlayer?.start()

            }
        }
    }
}
