/*
 * Cleans up the fragment's shared MediaPlayer field when playback ends.
 */
package callbacks

import android.media.MediaPlayer
import receive.sms.verification.ui.fragment.messages.MessagesFragment

/**
 * Releases the messages screen's coin sound once it has played, and forgets it.
 */
class CoinsCompletionListener(private val fragment: MessagesFragment) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.mediaPlayer?.release()
        // Nulling the field stops a second release of this player and lets the next sound make a
        // new one.
        fragment.mediaPlayer = null
    }
}
