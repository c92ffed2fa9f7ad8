/*
 * Handles each ApiResult of the server gift claim that ClaimGiftAction observes. Success plays the
 * coin sound, asks MainActivity to fetch user data, shows the success text and reward image, and
 * posts HideClaimSuccessRunnable after the fragment's delay. Error shows a fixed toast,
 * ConnectionError shows the result's message, and Loading or any other result does nothing.
 */
package receive.sms.verification.ui.fragment.messages

import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import callbacks.CoinsCompletionListener
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainActivity
import app.core.ApiResult
import app.scheduling.HideClaimSuccessRunnable

/**
 * Observer for the server gift claim. On success it plays the coin sound, refreshes user data and
 * shows the success state.
 */
internal class ClaimGiftObserver(private val receiver: MessagesFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = p1 as ApiResult<String>
        // with(receiver) makes mediaPlayer, binding, handler and delay below resolve to the
        // fragment.
        with(receiver) {
            when (result) {
                is ApiResult.Loading -> {
                }

                is ApiResult.Success -> {
                    // MediaPlayer.create returns null when the resource cannot be prepared, which
                    // is why the calls below use ?.
                    mediaPlayer = MediaPlayer.create(requireContext(), R.raw.coins)
                    // The completion listener is set before start, so it is in place when playback
                    // ends.
                    mediaPlayer?.setOnCompletionListener(CoinsCompletionListener(receiver))
                    mediaPlayer?.start()
                    // The host must be a MainActivity, or this cast throws.
                    val mainActivity = requireActivity() as MainActivity
                    // Refreshes the activity's user data after a successful claim.
                    mainActivity.fetchUserData()
                    binding.dateText.visibility = View.VISIBLE
                    binding.dateText.text = getString(R.string.success)
                    binding.avatarImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_claimed_reward
                        )
                    )
                    // postDelayed runs this after delay milliseconds on the handler's thread, not
                    // immediately.
                    handler.postDelayed(HideClaimSuccessRunnable(3, receiver), delay)
                }

                is ApiResult.Error -> {
                    // No error detail is shown here, only fixed text.
                    Toast.makeText(
                        requireContext(),
                        "Failed to connect to server. Please try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }

                is ApiResult.ConnectionError -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }

                else -> {
                }
            }
        }
    }
}
