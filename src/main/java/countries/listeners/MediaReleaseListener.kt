/*
 * When playback completes, releases the fragment's current media player, if it has one, and then
 * sets the fragment's field to null.
 */
package countries.listeners

import android.media.MediaPlayer
import receive.sms.verification.ui.fragment.countries.CountriesFragment

class MediaReleaseListener(private val fragment: CountriesFragment) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.mediaPlayer?.release()
        fragment.mediaPlayer = null
    }
}
