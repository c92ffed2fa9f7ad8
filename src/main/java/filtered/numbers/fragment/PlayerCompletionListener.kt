/*
 * Releases the fragment's media player when playback completes and clears the reference, so the
 * fragment no longer holds a released player.
 */
package filtered.numbers.fragment

import android.media.MediaPlayer
import receive.sms.verification.ui.fragment.filtered_numbers.FilteredNumbersFragment

class PlayerCompletionListener(
    private val fragment: FilteredNumbersFragment
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.player?.release()
        fragment.player = null
    }
}
