/*
 * On playback completion, releases the fragment's mediaPlayer if one is set and then clears the
 * field, so a second completion finds null and skips the release.
 */
package numbers

import android.media.MediaPlayer
import receive.sms.verification.ui.fragment.numbers.NumbersFragment

class ReleasePlayerListener(private val fragment: NumbersFragment) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        if (fragment.mediaPlayer != null) {
            fragment.mediaPlayer!!.release()
        }
        fragment.mediaPlayer = null
    }
}
