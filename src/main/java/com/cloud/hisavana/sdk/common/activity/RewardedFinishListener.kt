/*
 * Forwards a finish callback to the activity's handleFinished, and every actionType value, 0 or
 * otherwise, takes that same path.
 */
package com.cloud.hisavana.sdk.common.activity

import com.cloud.hisavana.sdk.common.util.FinishListener

class RewardedFinishListener(
    private val activity: TornetraRewardedActivity,
    private val actionType: Int
) : FinishListener {

    override fun onFinished() {
        when (actionType) {
            0 -> {
                activity.handleFinished()
            }
            else -> {
                activity.handleFinished()
            }
        }
    }
}
