/*
 * Only the end of a native ad's video is handled, with a debug log; the other lifecycle callbacks
 * keep their empty defaults.
 */
package com.welroto.easy.converter.admob

import android.util.Log
import com.google.android.gms.ads.VideoController

/** Video callbacks of a native ad that carries a video. */
class NativeAdVideoCallbacks : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        Log.d("alex", "Native ad video ended")
    }
}
