/*
 * Adapts one ExoPlayer to the single-argument callbacks a Compose screen uses, with kind choosing
 * the behavior. Kinds 0 and 3 wrap the player in a disposable-effect result, with flag 0 or 1.
 * Kind 1 and every other kind build a PlayerView for a Context, and kind 2 seeks from a slider
 * value. Each kind casts its argument to the type it expects, so a kind paired with the wrong
 * argument throws ClassCastException.
 */
package com.welroto.easy.converter.presentaion.screen

import android.content.Context
import android.util.Log
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class ExoPlayerLambda(val exoPlayer: ExoPlayer, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                value as DisposableEffectScope
                return PlayerDisposableEffectResult(exoPlayer, 0)
            }
            1 -> {
                val context = value as Context
                val view = PlayerView(context)
                view.player = exoPlayer
                // The screen supplies its own controls, so the built-in controller is hidden, and
                // keepScreenOn keeps the display awake while the view is attached.
                view.useController = false
                view.keepScreenOn = true
                view.setBackgroundColor(context.getColor(2131099687))
                return view
            }
            2 -> {
                val floatValue = value as Float
                Log.d("appdebug ", "slide value $floatValue")
                // toLong truncates the float to whole milliseconds, so a value of 1234.9f seeks to
                // 1234 ms.
                exoPlayer.seekTo(floatValue.toLong())
                return Unit
            }
            3 -> {
                value as DisposableEffectScope
                return PlayerDisposableEffectResult(exoPlayer, 1)
            }
            else -> {
                val context = value as Context
                val view = PlayerView(context)
                view.player = exoPlayer
                view.useController = false
                view.keepScreenOn = true
                view.setBackgroundColor(context.getColor(2131099687))
                return view
            }
        }
    }
}
