/*
 * Pauses the player and then starts the video-to-audio conversion in a coroutine. All of this is
 * wrapped as a no-argument callback that a click handler can hold and call later.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import navigation.ConverterVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PauseAndConvertAction(
    private val player: ExoPlayer,
    private val scope: CoroutineScope,
    private val isLoadingConverting: MutableState<Boolean>,
    private val audioFormat: MutableState<*>,
    private val videoModel: ConverterVideo,
    private val outputState: MutableState<*>?,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        player.pause()
        // The pause runs synchronously before the launch, so playback stops even if the conversion
        // coroutine starts late. The star-typed states are cast to String states only when the
        // callback is invoked, so outputState must be non-null by then.
        scope.launch {
            convertVideoToAudio(
                isLoadingConverting,
                audioFormat as MutableState<String>,
                videoModel,
                outputState as MutableState<String>,
                navController,
            )
        }
    }
}
