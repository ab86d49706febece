/*
 * Callback contract through which an ad's video player reports its shown and hidden state,
 * playback errors, play state, size, start, volume, mute and progress to the object that owns the
 * player.
 */
package com.cloud.hisavana.sdk;

import androidx.media3.common.PlaybackException;

/**
 * Events of an ad's video player, handed on to whoever holds the player.
 */
public interface VideoPlayerController {
    void onAdShown();

    void onAdHidden();

    void onPlayerError(PlaybackException error);

    void onIsPlayingChanged(boolean isPlaying);

    void onSizeChanged(int width, int height);

    void onStart();

    void onVolumeChanged(float volume);

    void onProgressUpdate(long current, long duration, int percent);

    void onMuteChanged(boolean mute);
}
