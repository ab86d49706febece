/*
 * Click handler that pauses playback, then converts the file at filePath in the given scope. It
 * passes the current name and the position of the selected format within audioFormats.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.welroto.easy.converter.ShareVideoActivity
import com.welroto.easy.converter.utils.Utils
import common.audioFormats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PauseAndConvertToMp3(val player: ExoPlayer, val scope: CoroutineScope, val isLoadingConverting: MutableState<Boolean>, val audioFormat: MutableState<String>, val name: MutableState<String>, val progress: MutableState<Float>, val shareVideoActivity: ShareVideoActivity, val filePath: String) : () -> Unit {
    override fun invoke() {
        player.pause()
        scope.launch {
            // The flag is raised inside the coroutine and lowered in finally, so it resets even
            // when convertToMp3 throws.
            isLoadingConverting.value = true
            try {
                // A format missing from audioFormats gives an index of -1.
                Utils.convertToMp3(shareVideoActivity, filePath, name.value, audioFormats.indexOf(audioFormat.value))
            } finally {
                isLoadingConverting.value = false
            }
        }
    }
}
