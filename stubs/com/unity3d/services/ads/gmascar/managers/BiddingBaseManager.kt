// Stand-in for Unity Ads' SCAR bidding manager: its posted task (c) marks the bidding as timed out.
package com.unity3d.services.ads.gmascar.managers

class BiddingBaseManager {
    var timedOut = false

    companion object {
        @JvmStatic
        fun c(manager: BiddingBaseManager) {
            manager.timedOut = true
        }
    }
}
