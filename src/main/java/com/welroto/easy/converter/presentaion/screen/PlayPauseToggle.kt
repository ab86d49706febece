/*
 * Click handler with three outcomes. After the end of playback it rewinds to the start. Otherwise
 * it toggles between playing and paused, and isButtonPause records which of the two the last tap
 * chose.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlayPauseToggle(val isEnd: MutableState<Boolean>, val player: ExoPlayer, val isButtonPause: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Both kinds follow the same steps, so either value of kind behaves identically.
        when (kind) {
            0 -> {
                // After playback ended, a tap restarts from the beginning
                if (isEnd.value) {
                    // play() is not called here, so whether playback resumes after the rewind is
                    // left to the player's own play-when-ready state.
                    player.seekTo(0L)
                    isEnd.value = false
                } else if (player.isPlaying) {
                    player.pause()
                    isButtonPause.value = true
                } else {
                    isButtonPause.value = false
                    player.play()
                }
            }
            else -> {
                if (isEnd.value) {
                    player.seekTo(0L)
                    isEnd.value = false
                } else if (player.isPlaying) {
                    player.pause()
                    isButtonPause.value = true
                } else {
                    isButtonPause.value = false
                    player.play()
                }
            }
        }
    }
}
