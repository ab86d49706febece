/*
 * Routes one SDK ad listener's events to one of three targets, chosen by adType. With 0, the
 * events switch the banner visibility of a VideoViewModel. With 1, a native load picks the item
 * stored in that view model, and the other events only log. With any other type (2, from the
 * BaseAd constructor), the target is a WeakReference. Each event first resolves the BaseAd and
 * does nothing once it is gone; otherwise it reports timing or tracking, updates the ad's state
 * and posts a numbered notifier to the ad's own listener through NetworkUtils.post. firstAd
 * supplies the tracked item for the impression and close reports.
 */
package app.ads.callback

import android.util.Log
import app.tornetra.view.AdContainerView
import app.work.MultiTypeHelper
import com.cloud.hisavana.sdk.AdConfig
import com.cloud.hisavana.sdk.AdLogger
import com.cloud.hisavana.sdk.BaseAd
import com.cloud.hisavana.sdk.MainThreadAdAction
import com.cloud.hisavana.sdk.AdListenerNotifier
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo
import com.cloud.hisavana.sdk.common.constant.TaErrorCode
import com.cloud.hisavana.sdk.common.util.AdUtils
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO
import com.cloud.hisavana.sdk.data.bean.response.BidInfo
import com.welroto.easy.converter.viewmodel.VideoViewModel
import java.lang.ref.WeakReference
import listener.AdListener
import report.AdReportTask
import result.HttpTransport
import result.NetworkUtils

/**
 * Ad callbacks by [adType]: 0 drives the banner state of the view model, 1 its native ad,
 * 2 forwards the events to a weakly held [BaseAd] ad.
 */
class AdListenerAdapter private constructor(val adType: Int, val target: Any?) : AdListener() {

    /**
     * Here adType must be 0 or 1, because every other type is read below as a WeakReference to a
     * BaseAd. The view model is held strongly and unwrapped, and each cast of it requires a
     * non-null value.
     */
    constructor(viewModel: VideoViewModel?, adType: Int) : this(adType, viewModel)

    /**
     * Fixes the type at 2 and wraps the ad in a WeakReference, so this adapter does not keep the
     * ad alive. Once the ad is collected, get() returns null and every type-2 handler returns
     * without effect.
     */
    constructor(baseAd: BaseAd?) : this(2, WeakReference(baseAd))

    /**
     * Type 1 only logs here; its item is stored by onNativeLoaded. The else branch takes every
     * type besides 0 and 1 as a BaseAd.
     */
    override fun onLoadSuccess() {
        when (adType) {
            0 -> {
                Log.d("demo Banner", "Ad request successful")
                (target as VideoViewModel).setBannerVisible(true)
            }
            1 -> {
                Log.d("demo native", "Ad request successful")
            }
            else -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    val adListener = baseAd.adListener
                    // Elapsed time since loadStartTime. For example, 1000 then and 1350 now gives 350
                    // ms. It is reported before the listener is posted to and before logFillSuccess
                    // runs.
                    val costTime = System.currentTimeMillis() - baseAd.loadStartTime
                    baseAd.reportFill(
                        baseAd.ads,
                        costTime,
                        null,
                        0
                    )
                    AdLogger.getInstance().log(
                        3,
                        "BaseAd",
                        "code seat id is " + baseAd.codeSeatId + ": fill success ,fill time is ------》" + costTime
                    )
                    // The listener gets notifier code 2 only when it is set, while reportFill and
                    // logFillSuccess run either way.
                    if (adListener != null) {
                        NetworkUtils.post(
                            AdListenerNotifier(
                                adListener,
                                2
                            )
                        )
                    }
                    BaseAd.logFillSuccess(baseAd)
                }
            }
        }
    }

    /**
     * Types 0 and 1 need a non-null adError because of the !!. The BaseAd branch accepts null: the
     * fill is reported with code -1, no error line is logged, the listener still gets a notifier
     * whose error is null, and the 4011 check sees 0.
     */
    override fun onLoadFailed(adError: TaErrorCode?) {
        when (adType) {
            0 -> {
                Log.d("demo Banner", "Ad request failed: " + adError!!.getErrorMessage())
                (target as VideoViewModel).setBannerVisible(false)
            }
            1 -> {
                Log.d("demo native", "Ad request failed: " + adError!!.getErrorMessage())
            }
            else -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    // Both timers are cancelled before the cost time is taken and before onAfterLoad().
                    baseAd.onlineTimer.cancel()
                    baseAd.fillTimer.cancel()
                    val costTime = System.currentTimeMillis() - baseAd.loadStartTime
                    baseAd.onAfterLoad()
                    baseAd.reportFill(
                        null,
                        costTime,
                        baseAd.cacheRequestTag,
                        adError?.errorCode ?: -1
                    )
                    val listener = baseAd.adListener
                    // isBidding picks both the loadState stored (3 or 5) and which task type is posted
                    // below.
                    if (baseAd.isBidding) {
                        baseAd.loadState = 3
                    } else {
                        baseAd.loadState = 5
                    }
                    if (listener != null) {
                        adError?.let {
                            AdLogger.getInstance().log(
                                3,
                                "BaseAd",
                                "code seat id is " + baseAd.codeSeatId + ": fill error ,adErrorCode: =" + it.getErrorCode() + "  adError：=" + it.getErrorMessage()
                            )
                        }
                        // Bidding ads get notifier code 7 and the others code 5. Both carry
                        // adError exactly as given, null included.
                        NetworkUtils.post(
                            if (baseAd.isBidding) AdListenerNotifier(
                                listener,
                                7,
                                adError
                            ) else AdListenerNotifier(listener, 5, adError)
                        )
                    }
                    // A null error counts as 0 here, unlike the -1 sent to reportFill above. So
                    // only an actual code of 4011 reaches markLoaded(3).
                    val adErrorCode = adError?.errorCode ?: 0
                    if (adErrorCode == 4011) {
                        AdLogger.getInstance().log(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.codeSeatId + ": fill error ,adErrorCode: =" + adErrorCode + " ----> send cloud config request"
                        )
                        AdConfig.config.markLoaded(3)
                    }
                }
            }
        }
    }

    /**
     * Unlike the load callbacks, this has no else branch, so only type 2 reaches the BaseAd. That
     * branch posts nothing to the listener itself and only calls notifyTimeOut().
     */
    override fun onLoadTimeout() {
        when (adType) {
            0 -> {
                Log.d("demo Banner", "Ad request timeout")
                (target as VideoViewModel).setBannerVisible(false)
            }
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                // Type 1 does nothing on timeout. Here loadState is set to 7 before the result is
                // recorded with code 4001 and before notifyTimeOut() runs.
                if (baseAd != null) {
                    baseAd.loadState = 7
                    baseAd.reportFill(
                        null,
                        System.currentTimeMillis() - baseAd.loadStartTime,
                        null,
                        4001
                    )
                    baseAd.notifyTimeOut()
                }
            }
        }
    }

    /**
     * Only type 0 reacts, and only by logging; the banner visibility is not changed.
     */
    override fun onBidSuccess(bidInfo: BidInfo?) {
        when (adType) {
            0 -> Log.d("demo Banner", "Ad bidding successful")
        }
    }

    /**
     * For type 0, error must be non-null because of the !!, and a failed bid hides the banner just
     * as a failed load does. Other types ignore the bid failure.
     */
    override fun onBidFailed(error: TaErrorCode?) {
        when (adType) {
            0 -> {
                Log.d("demo Banner", "Ad bidding failed: " + error!!.getErrorMessage())
                (target as VideoViewModel).setBannerVisible(false)
            }
        }
    }

    /**
     * Only type 2 reacts. The impression report (code 0) is built from firstAd and submitted
     * before the listener check, and whether or not a listener is set. firstAd yields null when
     * the ad holds no items. The listener receives a MainThreadAdAction with code 2, not the
     * AdListenerNotifier used by the other events.
     */
    override fun onAdImpression() {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    val reportTask = AdReportTask(firstAd(baseAd), 0)
                    HttpTransport.instance.submit(reportTask)
                    val adListener = baseAd.adListener
                    if (adListener != null) {
                        NetworkUtils.post(
                            MainThreadAdAction(
                                adListener,
                                2
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Type 0 only logs, type 1 does nothing, and type 2 logs with the code seat id and posts
     * notifier code 3.
     */
    override fun onAdClicked() {
        when (adType) {
            0 -> Log.d("demo Banner", "Ad click callback")

            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    // onPrepare() runs whether or not a listener is set.
                    baseAd.onPrepare()
                    val listener = baseAd.adListener
                    if (listener != null) {
                        AdLogger.getInstance().log(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.codeSeatId + ": onAdClicked"
                        )
                        NetworkUtils.post(
                            AdListenerNotifier(
                                listener,
                                3
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onAdShow() {
        when (adType) {
            0 -> Log.d("demo Banner", "Ad show callback")
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    // Type 0 only logs. For type 2, the ad is cached with a null item and reset on
                    // every show, before the counting below and even once loadState is 6.
                    BaseAd.cacheAd(baseAd, null)
                    baseAd.onReset()
                    // Every show decrements requestCounter, even with no listener or once loadState
                    // is 6. The listener is posted to only while loadState is not 6. The show that
                    // takes the counter to zero or below sets 6 and still posts; later shows do
                    // not. If it holds 2: the first
                    // show leaves 1 and posts, the second leaves 0, sets 6 and posts, and the
                    // third leaves -1 and posts nothing.
                    val counter = baseAd.requestCounter
                    counter.decrementAndGet()
                    val adListener = baseAd.adListener
                    if (adListener != null && baseAd.loadState != 6) {
                        if (counter.get() <= 0) {
                            baseAd.loadState = 6
                        }
                        AdLogger.getInstance().log(3, "ssp", "onAdShow")
                        NetworkUtils.post(
                            AdListenerNotifier(
                                adListener,
                                1
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only type 2 reacts; for type 0, closing is handled in onBannerClosed.
     */
    override fun onAdClosed() {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    // onCleanup() and the close report (27, with no close type) run whether or not a
                    // listener is set.
                    baseAd.onCleanup()
                    val closeReport = AdReportTask(firstAd(baseAd), 27, null)
                    HttpTransport.instance.submit(closeReport)
                    val listener = baseAd.adListener
                    if (listener != null) {
                        AdLogger.getInstance().log(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.codeSeatId + ": onAdClosed"
                        )
                        // Notifier code 4 carries no payload, unlike the native (13) and banner
                        // (14) close paths, which pass their info or view.
                        NetworkUtils.post(
                            AdListenerNotifier(
                                listener,
                                4
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Type 1 only logs; its item was chosen in onNativeLoaded.
     */
    override fun onNativeAdShow(info: TaNativeInfo?) {
        when (adType) {
            1 -> Log.d("demo native", "Ad show")
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    if (info != null) {
                        BaseAd.cacheAd(baseAd, info.adItem)
                    }
                    baseAd.onReset()
                    // Same counting as in onAdShow. Here the item from info goes to BaseAd.cacheAd,
                    // which is skipped when info is null, and info is handed to the listener even
                    // when null.
                    val counter = baseAd.requestCounter
                    counter.decrementAndGet()
                    val adListener = baseAd.adListener
                    if (adListener != null && baseAd.loadState != 6) {
                        if (counter.get() <= 0) {
                            baseAd.loadState = 6
                        }
                        AdLogger.getInstance().log(3, "ssp", "onNativeAdShow")
                        NetworkUtils.post(AdListenerNotifier(adListener, 11, info))
                    }
                }
            }
        }
    }

    /**
     * Only type 2 reacts. As in onAdClicked, onPrepare() runs before the listener check. Here,
     * though, the click is posted as a MultiTypeHelper with code 7 carrying info, not as an
     * AdListenerNotifier, and no click report is submitted.
     */
    override fun onNativeAdClick(info: TaNativeInfo?) {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    baseAd.onPrepare()
                    val adListener = baseAd.adListener
                    if (adListener != null) {
                        AdLogger.getInstance()
                            .log(3, "ssp", "code seat id is " + baseAd.codeSeatId + ": onNativeAdClick")
                        NetworkUtils.post(MultiTypeHelper(7, adListener, info))
                    }
                }
            }
        }
    }

    /**
     * Type 1 keeps at most one item. Each element is cast to TaNativeInfo, so a list holding
     * anything else throws. An item is kept only while the view model returns a non-null
     * getNativeAd(); if it returns null, the loop runs to the end and null is stored. Example: for
     * [invalid, valid A, valid B] with a native ad present, A is stored. For a null or empty list,
     * or one where every item is invalid, null is stored.
     */
    override fun onNativeLoaded(obj: ArrayList<*>?) {
        when (adType) {
            1 -> {
                val videoViewModel = target as VideoViewModel
                var nativeInfo: TaNativeInfo? = null
                if (obj != null) {
                    val it = obj.iterator()
                    while (it.hasNext()) {
                        val next = it.next()
                        next as TaNativeInfo
                        val nativeAd = videoViewModel.getNativeAd()
                        if (nativeAd != null) {
                            // the first ad that the check does not reject is kept
                            if (!AdUtils.isAdInvalid(next.adItem)) {
                                nativeInfo = next
                                break
                            }
                        }
                    }
                }
                // The value is written even when null, so a load with no usable item clears the
                // previous value. The success log line follows either way.
                videoViewModel.rewardedAd.value = nativeInfo
                Log.d("demo native", "Ad request successful")
            }
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    val adListener = baseAd.adListener
                    // These are the same fill steps as in the BaseAd branch of onLoadSuccess, but
                    // the listener receives notifier code 10 with the loaded list, null included.
                    val costTime = System.currentTimeMillis() - baseAd.loadStartTime
                    baseAd.reportFill(
                        baseAd.ads,
                        costTime,
                        null,
                        0
                    )
                    AdLogger.getInstance().log(
                        3,
                        "BaseAd",
                        "code seat id is " + baseAd.codeSeatId + ": fill success ,fill time is ------》" + costTime
                    )
                    if (adListener != null) {
                        NetworkUtils.post(
                            AdListenerNotifier(
                                adListener,
                                10,
                                obj
                            )
                        )
                    }
                    BaseAd.logFillSuccess(baseAd)
                }
            }
        }
    }

    /**
     * Only type 2 reacts. The steps match onAdClosed: cleanup, then close report 27 with no close
     * type, then notifier code 13 carrying nativeInfo, which may be null.
     */
    override fun onNativeClosed(nativeInfo: TaNativeInfo?) {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    baseAd.onCleanup()
                    val closeReport = AdReportTask(firstAd(baseAd), 27, null)
                    HttpTransport.instance.submit(closeReport)
                    val adListener = baseAd.adListener
                    if (adListener != null) {
                        AdLogger.getInstance().log(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.codeSeatId + ": native onAdClosed"
                        )
                        NetworkUtils.post(
                            AdListenerNotifier(
                                adListener,
                                13,
                                nativeInfo
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Types 0 and 1 ignore errors here.
     */
    override fun onAdError(adError: TaErrorCode?) {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    // This only forwards the error; nothing is reported.
                    val adListener = baseAd.adListener
                    if (adListener != null) {
                        NetworkUtils.post(
                            AdListenerNotifier(
                                adListener,
                                9,
                                adError
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onBannerClosed(adContainerView: AdContainerView?) {
        when (adType) {
            0 -> {
                Log.d("demo Banner", "Ad close callback")
                // adContainerView must not be null here. The container releases its ad before the
                // view model drops it and hides the banner.
                adContainerView!!.destroy()
                val viewModel = target as VideoViewModel
                viewModel.adContainer.value = null
                viewModel.setBannerVisible(false)
            }
            2 -> {
                val baseAd = (target as WeakReference<BaseAd?>).get()
                if (baseAd != null) {
                    baseAd.onCleanup()
                    val firstAd = firstAd(baseAd)
                    // The close type is taken from the container when one is given. With a null
                    // container the report carries null, as in onAdClosed, and notifier code 14
                    // still receives the container, null included.
                    var type: Int? = null
                    if (adContainerView != null) {
                        type = adContainerView.closeTypeUsedForTrack
                    }
                    val closeReport = AdReportTask(firstAd, 27, type)
                    HttpTransport.instance.submit(closeReport)
                    val adListener = baseAd.adListener
                    if (adListener != null) {
                        AdLogger.getInstance().log(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.codeSeatId + ": banner onAdClosed"
                        )
                        NetworkUtils.post(AdListenerNotifier(adListener, 14, adContainerView))
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun firstAd(base: BaseAd): AdsDTO? {
            return if (base.ads != null && base.ads!!.size > 0) base.ads!![0] else null
        }
    }
}
