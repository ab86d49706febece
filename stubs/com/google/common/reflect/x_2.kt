// Stand-in for AdMob's VideoController under the renamed name the code uses.
package com.google.common.reflect

import com.google.android.gms.ads.VideoController

class x_2 : VideoController() {
    private var delegate: Any? = null

    fun S(delegate: Any?) {
        this.delegate = delegate
    }

    fun O(callbacks: VideoLifecycleCallbacks?) {
        videoLifecycleCallbacks = callbacks
    }
}
