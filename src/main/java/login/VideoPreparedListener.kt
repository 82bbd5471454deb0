package login

import android.media.MediaPlayer

/**
 * Starts the login background video once it is prepared: kind 0 is the MediaPlayer behind the
 * TextureView, any other kind the VideoView, which does not loop by itself.
 */
class VideoPreparedListener(private val kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Only the VideoView's player is set to loop here; kind 0 is left as it is.
        if (kind != 0) mp.isLooping = true
        mp.start()
    }
}
