/*
 * Replaces the player's media with the given item, prepares it, then starts playing.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

fun startPlayback(exoPlayer: ExoPlayer, mediaSource: MediaItem) {
    exoPlayer.setMediaItem(mediaSource)
    exoPlayer.prepare()
    exoPlayer.play()
}
