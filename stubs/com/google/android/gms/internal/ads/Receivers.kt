// Stand-in for AdMob internals that broadcast receivers drive, under their renamed names: e4_2 and F4 (events counted),
// lm (the SDK level), pk (a network type observer), Fa with RB, Wk, Em (audio capabilities read from an HDMI plug broadcast).
package com.google.android.gms.internal.ads

import android.content.Context
import android.content.Intent
import android.os.Build

class e4_2 {
    var events = 0
    fun c() {
        events++
    }
}

class F4 {
    val events = ArrayList<Int>()
    fun c(kind: Int) {
        events += kind
    }
}

object lm {
    @JvmField val a = Build.VERSION.SDK_INT
}

class pk {
    var networkType = 0

    companion object {
        @JvmStatic
        fun g(observer: pk, networkType: Int) {
            observer.networkType = networkType
        }
    }
}

class Wk
class Em

class Fa {
    @JvmField var v: Any? = Wk()
    @JvmField var p: Any? = Em()
    var capabilities: Any? = null

    fun i(capabilities: Any?) {
        this.capabilities = capabilities
    }
}

object RB {
    /** The audio plug state the broadcast carries (1 plugged, 0 not). */
    @JvmStatic
    fun c(context: Context?, intent: Intent?, attributes: Wk, device: Em): Any = intent?.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) ?: 0
}
