/*
 * Mirrors ExoPlayer events into Compose state so the screen recomposes. It tracks the playing,
 * ready, ended and buffering flags, the duration once it is known, and an error message. Duration
 * is read from the player passed in, so the listener belongs on that same player. A playback error
 * also finishes the hosting activity.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.welroto.easy.converter.ShareVideoActivity

class PlayerStateListener(val isPlaying: MutableState<Boolean>, val isReady: MutableState<Boolean>, val isEnd: MutableState<Boolean>, val isBuffering: MutableState<Boolean>, val player: ExoPlayer, val duration: MutableFloatState, val errorMessage: MutableState<String?>, val activity: ShareVideoActivity) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        this.isPlaying.value = isPlaying
        if (!isPlaying) {
            // Any stop, including a pause, clears isReady, and only the next STATE_READY sets it
            // again.
            this.isReady.value = false
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) {
            // No callback in this listener clears isEnd once it is set.
            isEnd.value = true
        }
        if (playbackState == Player.STATE_BUFFERING) {
            isBuffering.value = true
        }
        if (playbackState == Player.STATE_READY) {
            isBuffering.value = false
            // Duration is read only once the player is ready, because ExoPlayer reports
            // C.TIME_UNSET before then. A 90000 ms clip becomes 90000f.
            duration.floatValue = player.duration.toFloat()
            isReady.value = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The message is stored before finish(), so observers still see it while the activity
        // closes.
        errorMessage.value = "Field to play video"
        activity.finish()
    }

    // Position jumps are ignored.
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }
}
