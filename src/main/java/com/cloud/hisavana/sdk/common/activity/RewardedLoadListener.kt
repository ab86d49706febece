/*
 * Handles the result of a media request for the rewarded activity, passing 6 to the
 * ImageRequestCallback base. With actionType 0 the result is treated as an image and the
 * activity's image view is added to the container. Any other value treats it as a video file and
 * adds the video holder instead. Unusable results and failed requests report an error and end with
 * closeAd(false).
 */
package com.cloud.hisavana.sdk.common.activity

import android.text.TextUtils
import com.cloud.hisavana.sdk.AdLogger
import com.cloud.hisavana.sdk.common.bean.AdImage
import com.cloud.hisavana.sdk.common.constant.TaErrorCode
import image.ImageRequestCallback

class RewardedLoadListener(
    private val activity: TornetraRewardedActivity,
    private val actionType: Int
) : ImageRequestCallback(6) {

    override fun onRequestSuccess(errorCode: Int, adImage: AdImage?) {
        when (actionType) {
            0 -> {
                // A recycled bitmap cannot be shown, so it is reported and the ad closes; a null
                // adImage still adds the image view.
                if (adImage != null && adImage.isAdImageRecycled) {
                    TornetraRewardedActivity.handleError(activity, TaErrorCode(errorCode, "bitmap is null"))
                    activity.closeAd(false)
                } else {
                    activity.container?.addView(activity.imageView)
                }
            }
            else -> {
                // A video needs a local file path, so a null image or an empty path logs, reports
                // with the _error suffix and returns before any view is added.
                if (adImage == null || TextUtils.isEmpty(adImage.filePath)) {
                    AdLogger.getInstance().log(5, activity.logTag, "onRequestSuccess,video path is null")
                    activity.reportError(TaErrorCode(errorCode, "video path is null"), "_error")
                    activity.closeAd(false)
                    return
                }

                when {
                    // If playback already completed, the current media item is sought to the
                    // holder's duration so it resumes at the end rather than the start.
                    activity.rewardedState.isPlayComplete -> {
                        activity.videoHolder?.run {
                            val duration = getDuration()
                            videoView?.player?.seekTo(videoView?.player?.currentMediaItemIndex!!, duration.toLong())
                        }
                    }

                    // Media data is set only before playback starts; when playback has begun but
                    // not completed, neither branch runs and the player is left as it is.
                    !activity.rewardedState.isPlayStart -> {
                        if (AdLogger.debuggable) {
                            AdLogger.getInstance().log(4, activity.logTag, "-----------> video set media data.")
                        }
                        activity.videoHolder?.let { holder ->
                            val filePath: String = adImage.filePath
                            val adsDTO = activity.adsDTO
                            // Starts muted only when the stored volume is exactly 0.0f.
                            val mute = activity.rewardedState.videoVolume == 0.0f
                            AdLogger.getInstance().log(4, holder.logTag, "setMediaData -------------> path = $filePath")
                            holder.videoView?.setMeasureAble(false)
                            holder.videoView?.setMediaData(adsDTO, filePath, mute)
                        }
                        // Copies the video mask resource into the holder's companionUrl when every
                        // link in the chain is non-null.
                        activity.adsDTO?.run {
                            videoInfo?.run {
                                videoMask?.run {
                                    resource?.let {
                                        activity.videoHolder?.companionUrl = it
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs on every path that passed the file-path check, whichever branch of the when
                // was taken.
                activity.container?.addView(activity.videoHolder)
            }
        }
    }

    /**
     * Both actionType cases handle failure alike: a non-null error code is reported, then the ad
     * is closed with closeAd(false) even when the code is null.
     */
    override fun onRequestError(taErrorCode: TaErrorCode?) {
        when (actionType) {
            0 -> {
                taErrorCode?.let {
                    TornetraRewardedActivity.handleError(activity, it)
                }
                activity.closeAd(false)
            }
            else -> {
                taErrorCode?.let {
                    TornetraRewardedActivity.handleError(activity, it)
                }
                activity.closeAd(false)
            }
        }
    }
}
