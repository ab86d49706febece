/*
 * Builds the rewarded screen from the ad found in FullScreenAd.showing by the intent's event
 * action. The material sits in a container, with a top-end bar holding the CountdownView, the Ad
 * mark, a volume icon for VAST video and the close control, plus a learn-more button at the
 * bottom. The impression is reported when the material view attaches. The countdown starts through
 * startCountdown, and handleFinished grants the reward. A close before that goes through
 * handleEarlyClose's dialog. RewardedState holds play and reward flags shared with the listeners.
 * Events leave as broadcasts named by the event action plus a suffix.
 */
package com.cloud.hisavana.sdk.common.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cloud.hisavana.sdk.AdActions
import com.cloud.hisavana.sdk.FullScreenAd
import com.cloud.hisavana.sdk.R
import com.cloud.hisavana.sdk.api.view.AdBadgeView
import com.cloud.hisavana.sdk.api.view.AdCloseView
import com.cloud.hisavana.sdk.common.constant.TaErrorCode
import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean
import com.cloud.hisavana.sdk.common.util.FinishListener
import com.cloud.hisavana.sdk.common.widget.video.AdVideoView
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO
import download.ImageDownloader

/**
 * The rewarded ad's screen: the ad's video (or image) under a countdown; when the countdown ends
 * the reward is granted. Show, click, reward, close and errors go back to the ad as broadcasts.
 */
class TornetraRewardedActivity : Activity() {
    @JvmField
    var adsDTO: AdsDTO? = null
    private var eventAction: String? = null
    @JvmField
    val rewardedState = RewardedState()
    // 素材（图片或视频）所在的容器，控件在其上
    var container: FrameLayout? = null
    lateinit var imageView: ImageView
    var videoHolder: VideoHolder? = null
    @JvmField
    var volumeIcon: ImageView? = null
    var chronometer: CountdownView? = null
    private lateinit var closeView: AdCloseView
    val logTag = "RewardedActivity"
    @JvmField
    var showStartTime = 0L
    // 激励倒计时的最短时长，秒
    @JvmField
    var defaultDuration = 5
    private val impressionListener = ShowImpressionCallback(this, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventAction = intent.getStringExtra(FullScreenAd.EXTRA_EVENT)
        // The ad is keyed by the intent's event action. When nothing is found, the screen finishes
        // below without sending any event.
        val ad = FullScreenAd.showing[eventAction]
        adsDTO = ad
        val root = FrameLayout(this)
        setContentView(root)
        if (ad == null) {
            finish()
            return
        }
        // Wall-clock start of showing, set only once an ad was found, so it stays 0 after an early
        // finish.
        showStartTime = System.currentTimeMillis()
        container = FrameLayout(this).also { root.addView(it) }
        // 素材显示即曝光，曝光后开始激励倒计时
        val shown = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The guard keeps a detach and re-attach from reporting again once alreadyMeasure
                // is set.
                if (!rewardedState.alreadyMeasure) impressionListener.onImpression(adsDTO)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        chronometer = CountdownView(this, RewardedFinishListener(this, 0)).also { bar.addView(it) }
        bar.addView(AdBadgeView(this, null).apply { setOnClickListener(RewardedClickListener(this@TornetraRewardedActivity, 1)) })
        // Only VAST ads get a VideoHolder and a volume icon; other ads show the stored image. Both
        // kinds register the touch and attach listeners and start their material download with a
        // RewardedLoadListener.
        if (ad.isVastTypeAd) {
            videoHolder = VideoHolder(this).apply {
                videoView?.videoListener = VideoEventListener(this@TornetraRewardedActivity, ad, 0)
                setOnTouchListener(RewardedTouchListener(this@TornetraRewardedActivity))
                addOnAttachStateChangeListener(shown)
            }
            volumeIcon = ImageView(this).apply {
                setImageResource(R.drawable.tn_volume_on)
                setOnClickListener(RewardedClickListener(this@TornetraRewardedActivity, 2))
                bar.addView(this)
            }
            ImageDownloader.downloadImage(ad.videoInfo.mainAd.mediaResource, ad, 1, false, RewardedLoadListener(this, 1))
        } else {
            imageView = ImageView(this).apply {
                setImageDrawable(Drawable.createFromPath(ImageDownloader.fileFor(ad.adImgUrl).path))
                setOnTouchListener(RewardedTouchListener(this@TornetraRewardedActivity))
                addOnAttachStateChangeListener(shown)
            }
            ImageDownloader.downloadImage(ad.adImgUrl, ad, 0, false, RewardedLoadListener(this, 0))
        }
        closeView = AdCloseView(this, null).apply { setOnClickListener(RewardedClickListener(this@TornetraRewardedActivity, 3)) }
        bar.addView(closeView)
        root.addView(bar, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        root.addView(Button(this).apply {
            setText(R.string.tn_learn_more)
            setOnClickListener(RewardedClickListener(this@TornetraRewardedActivity, 0))
        }, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    /**
     * The duration is in milliseconds. CountdownView.start cancels any pending tick first, so
     * calling this again restarts the countdown rather than running two.
     */
    fun startCountdown(duration: Long) {
        chronometer?.start(duration)
    }

    // 倒计时结束：发放奖励
    fun handleFinished() {
        // The flag is set before the broadcast, so anything reading rewardedState during _reward
        // already sees the reward.
        rewardedState.isRewarded = true
        reportEvent(null, "_reward")
    }

    // 奖励前关闭：询问继续观看还是关闭
    fun handleEarlyClose() {
        chronometer?.stop()
        // The dialog can't be cancelled, so back or an outside tap can't leave the countdown
        // stopped. Resume restarts it from rewardedState.countdownRemainDuration and sets the
        // player to play when ready, and Close calls closeAd(true).
        AlertDialog.Builder(this)
            .setMessage(R.string.tn_reward_close_message)
            .setPositiveButton(R.string.tn_reward_resume) { _, _ ->
                startCountdown(rewardedState.countdownRemainDuration)
                videoHolder?.videoView?.player?.playWhenReady = true
            }
            .setNegativeButton(R.string.tn_reward_close) { _, _ -> closeAd(true) }
            .setCancelable(false)
            .show()
    }

    fun onAdClick(auto: Boolean, point: DownUpPointBean?) {
        // Without an ad the click is dropped, and neither the click action nor _click happens.
        val ad = adsDTO ?: return
        AdActions.handleAdClick(this, ad, false, true, point)
        reportEvent(point, "_click")
    }

    // report 为 true 时告知广告已关闭；出错关闭时错误已经报告
    fun closeAd(report: Boolean) {
        if (report) reportEvent(null, "_close")
        finish()
    }

    fun reportEvent(extra: Any?, event: String) {
        // The action is eventAction plus the suffix, kept within this app's package, and no extras
        // are attached.
        sendBroadcast(Intent(eventAction + event).setPackage(packageName))
    }

    fun reportError(error: TaErrorCode, event: String) {
        // Errors carry their code and message under the FullScreenAd extra keys.
        sendBroadcast(
            Intent(eventAction + event).setPackage(packageName)
                .putExtra(FullScreenAd.EXTRA_CODE, error.errorCode).putExtra(FullScreenAd.EXTRA_MESSAGE, error.errorMessage)
        )
    }

    override fun onBackPressed() {
        // Back counts as a tap on the close control.
        closeView.performClick()
    }

    companion object {
        /**
         * JvmStatic so Java code can call it statically; the error leaves as _error.
         */
        @JvmStatic
        fun handleError(activity: TornetraRewardedActivity, error: TaErrorCode) {
            activity.reportError(error, "_error")
        }
    }
}

/**
 * Play and reward state of one rewarded ad screen.
 */
class RewardedState {
    /**
     * alreadyMeasure gates the impression report in onCreate, and videoVolume starts at full
     * volume, 1f.
     */
    var alreadyMeasure = false
    var isPlayStart = false
    var isPlayComplete = false
    var videoVolume = 1f
    var isRewarded = false
    // 提前关闭时剩余的倒计时，毫秒
    var countdownRemainDuration = 0L
}

/**
 * The rewarded ad's video view with its companion image url.
 */
class VideoHolder(context: Context) : FrameLayout(context) {
    /**
     * The video fills the holder (-1 means match parent) and is always created here, so it is
     * never null in practice.
     */
    val videoView: AdVideoView? = AdVideoView(context).also { addView(it, -1, -1) }
    val logTag = "RewardedVideo"
    var companionUrl: String?
        get() = videoView?.companionUrl
        set(value) {
            videoView?.companionUrl = value
        }

    /**
     * Returns 0 when there is no player; the Long duration is narrowed to Int.
     */
    fun getDuration(): Int = (videoView?.player?.duration ?: 0L).toInt()
}

/**
 * Counts down in whole seconds and tells its listener once at zero.
 */
class CountdownView(context: Context, private val listener: FinishListener) : TextView(context) {
    var finished = false
    private var endTime = 0L
    private val mainHandler = Handler(Looper.getMainLooper())
    private val tick = Runnable { update() }

    fun start(duration: Long) {
        stop()
        // Uptime is used, so wall-clock changes don't move the end time.
        endTime = SystemClock.uptimeMillis() + duration
        update()
    }

    fun stop() {
        mainHandler.removeCallbacks(tick)
    }

    fun remaining(): Long = maxOf(0L, endTime - SystemClock.uptimeMillis())

    private fun update() {
        val left = remaining()
        // Shows whole seconds rounded up: 4200 ms left shows 5, 1 ms shows 1, and only 0 shows 0.
        text = ((left + 999) / 1000).toString()
        if (left == 0L) {
            finished = true
            listener.onFinished()
        } else {
            // Ticks come every second from the start, so a 4200 ms countdown shows 5, 4, 3, 2, 1
            // and then 0 after the last 200 ms. At 0 the listener fires once, because no further
            // tick is posted.
            mainHandler.postDelayed(tick, minOf(left, 1000L))
        }
    }
}
