/*
 * Mirrors ExoPlayer events into Compose states for the screen: playing, ended, buffering, loading,
 * duration and an error message. It should be attached to the same player it holds, because the
 * duration is read from that player once it turns ready. On a playback error it also leaves the
 * screen through the NavController.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController

class VideoPlayerListener(
    private val isPlaying: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isEnded: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val durationState: MutableFloatState,
    private val errorMessage: MutableState<String?>,
    private val navController: NavController,
) : Player.Listener {
    override fun onIsPlayingChanged(playing: Boolean) {
        isPlaying.value = playing
        // Stopping playback clears isLoading and reaching the ready state sets it, so the flag
        // reflects whichever of these two events came last.
        if (!playing) isLoading.value = false
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // These state checks are independent of each other. This listener only ever sets isEnded
        // to true and never clears it.
        if (playbackState == Player.STATE_ENDED) {
            isEnded.value = true
        }
        if (playbackState == Player.STATE_BUFFERING) {
            // Video is buffering
            isBuffering.value = true
        }
        if (playbackState == Player.STATE_READY) {
            isBuffering.value = false
            // The duration is read only on STATE_READY and stored as a Float of the player's
            // millisecond value.
            durationState.floatValue = player.duration.toFloat()
            isLoading.value = true
            // Video is ready to play
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The error text is set before navigating up, so it is already in place when the screen is
        // left.
        errorMessage.value = "Field to play video"
        navController.navigateUp()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // This method is called when the playback position changes (e.g., user seeks within the video).
    }
}
