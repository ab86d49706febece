// Stand-in for Unity Ads' show operation state: its posted task marks the show as timed out (logged).
package com.unity3d.services.ads.operation.show

import android.util.Log

class ShowOperationState(val placementId: String) {
    var timedOut = false

    companion object {
        @JvmStatic
        fun a(state: ShowOperationState) {
            state.timedOut = true
            Log.i("UnityAds", "show timed out: ${state.placementId}")
        }
    }
}
