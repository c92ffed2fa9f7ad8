/*
 * Handles the reply to a signed-in daily gift claim, with the fragment passed in as receiver.
 * Success plays a coin sound and refreshes user data through MainActivity. It also shows the
 * success text and claimed icon, and posts a DispatchRunnable on the fragment's handler. Error2
 * and ConnectionError only show a toast. Loading and any other state change nothing. Each success
 * replaces the fragment's mediaPlayer field, and MediaReleaseListener is registered to run when
 * the sound completes.
 */
package receive.sms.verification.ui.fragment.countries

import android.view.View
import android.media.MediaPlayer
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.core.ApiResult
import kotlin.jvm.internal.FunctionReferenceImpl
import countries.listeners.MediaReleaseListener
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainActivity
import runnables.DispatchRunnable

/**
 * Bound reference to observeOnClaimGift, handling the server reply to a daily gift claim.
 */
internal class ClaimGiftObserver(fragment: CountriesFragment) : FunctionReferenceImpl(
    1,
    fragment, CountriesFragment::class.java, "observeOnClaimGift", "observeOnClaimGift(Lreceive/sms/verification/util/Resource;)V", 0),
    (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        // A result that is not an ApiResult makes this cast throw ClassCastException.
        val resource = result as ApiResult<*>
        val fragment = this.receiver as CountriesFragment
        if (resource is ApiResult.Success2<*>) {
            // MediaPlayer.create returns null when the sound cannot be prepared; playback is then
            // skipped.
            val player = MediaPlayer.create(fragment.requireContext(), R.raw.coins)
            fragment.mediaPlayer = player
            if (player != null) {
                // The completion listener is registered before start so it is in place when the
                // coin sound ends.
                player.setOnCompletionListener(MediaReleaseListener(fragment))
            }
            // The player is read back from the fragment field, so start uses whatever the fragment
            // holds at this point.
            val mediaPlayer = fragment.mediaPlayer
            if (mediaPlayer != null) {
                mediaPlayer.start()
            }
            (fragment.requireActivity() as MainActivity).fetchUserData()
            // binding is nullable, so these lines rely on the fragment's view still existing when
            // the reply arrives.
            fragment.binding!!.tvMessage.setVisibility(View.VISIBLE)
            fragment.binding!!.tvMessage.setText(fragment.getString(R.string.success))
            fragment.binding!!.ivClaim.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.ic_claimed_reward
                )
            )
            // After delayMillis, a DispatchRunnable built with 1 and the fragment runs on the
            // fragment's handler.
            fragment.handler.postDelayed(DispatchRunnable(1, fragment), fragment.delayMillis)
        } else if (resource is ApiResult.Error2) {
            val context = fragment.requireContext()
            Toast.makeText(
                context,
                "Failed to connect to server. Please try again later.",
                Toast.LENGTH_LONG
            ).show()
        } else if (resource is ApiResult.ConnectionError) {
            val context = fragment.requireContext()
            // ConnectionError carries its own text, which is shown unchanged.
            val message = resource.message
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
        return Unit
    }
}
