/*
 * Routes taps on the rewarded ad screen to the activity, with the behaviour fixed by the
 * actionType given at construction: 0 reports an ad click, 1 opens the ad choice, 2 toggles the
 * video volume, and any other value handles closing.
 */
package com.cloud.hisavana.sdk.common.activity

import android.view.View
import com.cloud.hisavana.sdk.AdActions
import app.util.AppUtils

class RewardedClickListener(
    private val activity: TornetraRewardedActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                activity.onAdClick(false, null)
            }

            1 -> {
                AdActions.showAdChoice(AppUtils.getContext(), activity.adsDTO)
            }

            2 -> {
                activity.videoHolder?.videoView?.toggleVolume()
            }

            else -> {
                // Closing before the countdown has finished and before the reward is granted takes
                // the early-close path; a null chronometer counts as not finished.
                if (activity.chronometer?.finished != true && !activity.rewardedState.isRewarded) {
                    // Saves the time left, falling back to 0 when there is no chronometer.
                    activity.rewardedState.countdownRemainDuration = activity.chronometer?.remaining() ?: 0L
                    activity.videoHolder?.run {
                        videoView?.let { view ->
                            view.player?.let { player ->
                                // Stop playback and the view's scheduled updates
                                player.playWhenReady = false
                                view.removeCallbacks(view.progressUpdater)
                            }
                        }
                        videoView?.currentPosition
                    }
                    activity.handleEarlyClose()
                    return
                }
                // Reached only when the countdown finished or the reward was already granted.
                activity.closeAd(true)
            }
        }
    }
}
