/*
 * Handles a daily-gift tap on the numbers screen along three paths. A signed-in user who can still
 * claim triggers viewModel.claimGift, and the outcome is observed on claimGiftLiveData. A user who
 * already claimed, or a guest who claimed today, just sees the claimed message. A guest who has
 * not claimed today gets 30 to 60 random coins saved locally together with today's date. Every
 * path shows tvMessage and the claimed icon, then posts a delayed task on the fragment's handler
 * for timeoutMillis. Both success paths also play the coins sound.
 */
package receive.sms.verification.ui.fragment.numbers

import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.core.ApiResult
import app.core.SessionState
import app.keyevent.observeLiveData
import numbers.HideOverlayJob
import numbers.HideOverlayRunnable
import numbers.HideOverlayTask
import numbers.ReleasePlayerListener
import kotlin.random.Random
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainActivity

/**
 * Daily gift. With a signed-in user the claim goes to the server. Without one, coins are added
 * locally at most once per day.
 */
internal class DailyGiftClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val user = SessionState.currentUser
        if (user != null) {
            // The server is asked only when the account is unclaimed and the stored gift date is
            // not today. Otherwise the claimed message is shown.
            if (!user.isClaimed && fragment.viewModel.getClaimDate() != SessionState.SessionOps.today()) {
                // The icon switches to claimed before the request is sent, and the Error branches
                // do not change it back.
                fragment.binding.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )

                fragment.viewModel.claimGift()
                // The result arrives through claimGiftLiveData after claimGift starts. Only a
                // success plays the sound and refetches user data.
                fragment.observeLiveData(fragment.viewModel.claimGiftLiveData)
                { result ->
                    when (result) {
                        is ApiResult.Success2 -> {
                            // MediaPlayer.create returns a player already prepared for the raw
                            // coins sound, so start can follow with no prepare call.
                            fragment.mediaPlayer =
                                MediaPlayer.create(fragment.requireContext(), R.raw.coins)
                            // MediaPlayer.create can return null, so the player is only touched
                            // through safe calls.
                            fragment.mediaPlayer?.setOnCompletionListener(ReleasePlayerListener(fragment))
                            fragment.mediaPlayer?.start()

                            (fragment.requireActivity() as MainActivity).fetchUserData()

                            fragment.binding.tvMessage.visibility = View.VISIBLE
                            fragment.binding.tvMessage.text = fragment.getString(R.string.success)

                            // The icon is set again on success, matching the one set before the
                            // request.
                            fragment.binding.ivClaim.setImageDrawable(
                                ContextCompat.getDrawable(
                                    fragment.requireContext(),
                                    R.drawable.ic_claimed_reward
                                )
                            )

                            // The success message and icon stay up for timeoutMillis before the
                            // delayed task runs.
                            fragment.handler.postDelayed(
                                HideOverlayJob(fragment),
                                fragment.timeoutMillis
                            )
                        }

                        is ApiResult.Error2 -> {
                            // Error2 gets the fixed text, and ConnectionError shows its own
                            // message. Loading2 and any other kind leave the screen unchanged.
                            Toast.makeText(
                                fragment.requireContext(),
                                "Failed to connect to server. Please try again later.",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        is ApiResult.ConnectionError -> {
                            Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_LONG)
                                .show()
                        }

                        is ApiResult.Loading2 -> {}

                        else -> {}
                    }
                }
            } else {
                // Reached by a signed-in user already flagged claimed, or one whose stored claim
                // date is today; no request is sent.
                fragment.binding.tvMessage.visibility = View.VISIBLE
                fragment.binding.tvMessage.text = fragment.getString(R.string.claimed)

                fragment.binding.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )

                // Posted on the same handler after timeoutMillis, as on the other paths.
                fragment.handler.postDelayed(HideOverlayTask(fragment), fragment.timeoutMillis)
            }
        } else {
            // Without a user, the stored gift date is the only once-per-day guard.
            if (fragment.viewModel.getClaimDate() == SessionState.SessionOps.today()) {
                // Shows the same claimed display as the signed-in path: the message, the icon,
                // then a delayed task on the handler.
                fragment.binding.tvMessage.visibility = View.VISIBLE
                fragment.binding.tvMessage.text = fragment.getString(R.string.claimed)

                fragment.binding.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )

                fragment.handler.postDelayed(HideOverlayRunnable(fragment), fragment.timeoutMillis)
            } else {
                // The upper bound is exclusive, so the gift is 30 to 60 coins inclusive.
                val coins = Random.nextInt(30, 61)

                // Adds to the stored total, so 100 stored plus 45 saves 145. Saving today's date
                // makes a second tap the same day show claimed.
                fragment.viewModel.setRewardCoins(fragment.viewModel.repository.getCoins() + coins)
                fragment.viewModel.setClaimDate(SessionState.SessionOps.today()!!)

                fragment.binding.tvMessage.visibility = View.VISIBLE
                fragment.binding.tvMessage.text = fragment.getString(R.string.success)

                fragment.binding.ivClaim.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_claimed_reward
                    )
                )

                fragment.handler.postDelayed(HideOverlayJob(fragment), fragment.timeoutMillis)

                (fragment.requireActivity() as MainActivity).updateBalanceUi()

                // The sound plays only after the coins and date are saved and the balance display
                // is updated.
                fragment.mediaPlayer =
                    MediaPlayer.create(fragment.requireContext(), R.raw.coins)
                fragment.mediaPlayer?.setOnCompletionListener(ReleasePlayerListener(fragment))
                fragment.mediaPlayer?.start()
            }
        }
    }
}
