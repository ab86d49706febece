// Stand-in for AdMob's reward listener.
package com.google.android.gms.ads

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward()
}
