/*
 * Returned from a DisposableEffect, so Compose calls dispose when the effect leaves composition or
 * its keys change; the kind fixed at construction picks the action.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/** What leaving the player's composition does: kind 0 releases the player, kind 1 pauses it. */
class PlayerDisposableEffectResult(val exoPlayer: ExoPlayer, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 0) {
            exoPlayer.release()
        } else {
            exoPlayer.pause()
        }
    }
}
