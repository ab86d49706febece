/*
 * Copies the player's position in milliseconds into the slider state once a second. The loop never
 * exits on its own and stops only when the calling coroutine is cancelled at the delay.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.MutableFloatState
import androidx.media3.exoplayer.ExoPlayer
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

suspend fun syncSliderPosition(
    sliderPosition: MutableFloatState, exoPlayer: ExoPlayer,
) {
    while (true) {
        sliderPosition.floatValue = exoPlayer.currentPosition.toFloat()
        delay(1.toDuration(DurationUnit.SECONDS))
    }
}
