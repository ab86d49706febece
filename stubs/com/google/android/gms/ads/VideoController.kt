// Stand-in for AdMob's VideoController and its lifecycle callbacks.
package com.google.android.gms.ads

open class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    open class VideoLifecycleCallbacks {
        open fun onVideoStart() {}
        open fun onVideoEnd() {}
    }
}
