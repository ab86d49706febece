/*
 * Writes values into one shared MutableState, with kind choosing how. Kinds 0 and 1 store a
 * String, and kind 2 toggles a VideoModel selection on and off. Every other kind stores a list and
 * logs it.
 */
package com.welroto.easy.converter.presentaion.screen

import android.util.Log
import androidx.compose.runtime.MutableState
import com.welroto.easy.converter.model.VideoModel

class ScreenStateUpdater(val state: MutableState<Any?>, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                state.value = value as String
                return Unit
            }
            1 -> {
                state.value = value as String
                return Unit
            }
            2 -> {
                val video = value as VideoModel
                // Selecting the already selected video clears the selection
                if (state.value == video) {
                    state.value = null
                } else {
                    state.value = video
                }
                return Unit
            }
            else -> {
                // The cast checks only that the value is a List, not the types of its elements.
                val list = value as List<*>
                state.value = list
                Log.d("appdebug", "video: $list")
                return Unit
            }
        }
    }
}
