package app.ads.callback

import android.util.Log
import app.tornetra.view.AdContainerView
import app.work.MultiTypeHelper
import app.work.MultiTypeRunnable
import app.work.MultiTypeTask
import app.work.NativeCloseTask
import cloud.evsarix.NativeShowTask
import com.cloud.hisavana.sdk.L_2
import com.cloud.hisavana.sdk.O0_2
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo
import com.cloud.hisavana.sdk.common.constant.TaErrorCode
import com.cloud.hisavana.sdk.common.util.a_2
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO
import com.cloud.hisavana.sdk.data.bean.response.BidInfo
import com.cloud.hisavana.sdk.g0_2
import com.cloud.hisavana.sdk.k0_2
import com.cloud.hisavana.sdk.m_2
import com.cloud.hisavana.sdk.o0_2
import com.cloud.hisavana.sdk.x0_2
import com.google.android.gms.internal.measurement.N1_2
import com.welroto.easy.converter.viewmodel.VideoViewModel
import gateway.GatewayPrefsHolder
import java.lang.ref.WeakReference
import listener.AdListener
import report.AdReportTask
import result.HttpTransport
import result.Logger2
import result.NetworkUtils
import task.CallbackTask

/**
 * Ad callbacks by [adType]: 0 drives the banner state of the view model, 1 its native ad,
 * 2 forwards the events to a weakly held [k0_2] ad.
 */
class AdListenerAdapter private constructor(val adType: Int, val target: Any?) : AdListener() {

    constructor(viewModel: VideoViewModel?, adType: Int) : this(adType, viewModel)

    /**
     * Only this constructor creates type 2, and it holds the ad weakly. Once the ad is collected,
     * every type 2 callback does nothing.
     */
    constructor(baseAd: k0_2?) : this(2, WeakReference(baseAd))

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
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    val adListener = baseAd.e
                    // Elapsed time since t. For example, t at 1000 and now at 1350 gives 350 ms.
                    // It is recorded with f before the listener is posted to and before k0_2.o
                    // runs.
                    val costTime = System.currentTimeMillis() - baseAd.t
                    baseAd.f(
                        baseAd.n(),
                        costTime,
                        null,
                        0
                    )
                    m_2.f().d(
                        3,
                        "BaseAd",
                        "code seat id is " + baseAd.a + ": fill success ,fill time is ------》" + costTime
                    )
                    if (adListener != null) {
                        NetworkUtils.post(
                            g0_2(
                                adListener,
                                2
                            )
                        )
                    }
                    k0_2.o(baseAd)
                }
            }
        }
    }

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
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    // c.b() and d.b() run before the cost time is taken and before g().
                    baseAd.c.b()
                    baseAd.d.b()
                    val costTime = System.currentTimeMillis() - baseAd.t
                    baseAd.g()
                    baseAd.f(
                        null,
                        costTime,
                        baseAd.n,
                        adError?.errorCode ?: -1
                    )
                    val listener = baseAd.e
                    // p picks both the value stored in b (3 or 5) and which task type is posted
                    // below.
                    if (baseAd.p) {
                        baseAd.b = 3
                    } else {
                        baseAd.b = 5
                    }
                    // The log line needs an error, but the task is posted with adError even when
                    // it is null.
                    if (listener != null) {
                        adError?.let {
                            m_2.f().d(
                                3,
                                "BaseAd",
                                "code seat id is " + baseAd.a + ": fill error ,adErrorCode: =" + it.getErrorCode() + "  adError：=" + it.getErrorMessage()
                            )
                        }
                        NetworkUtils.post(
                            if (baseAd.p) CallbackTask(
                                7,
                                listener,
                                adError
                            ) else MultiTypeRunnable(7, listener, adError)
                        )
                    }
                    // The default here is 0, not the -1 recorded above, so a null error never
                    // takes the 4011 branch.
                    val adErrorCode = adError?.errorCode ?: 0
                    if (adErrorCode == 4011) {
                        m_2.f().d(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.a + ": fill error ,adErrorCode: =" + adErrorCode + " ----> send cloud config request"
                        )
                        o0_2.a.a(3)
                    }
                }
            }
        }
    }

    override fun onLoadTimeout() {
        when (adType) {
            0 -> {
                Log.d("demo Banner", "Ad request timeout")
                (target as VideoViewModel).setBannerVisible(false)
            }
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                // Type 1 does nothing on timeout. Here b is set to 7 before the result is recorded
                // with code 4001 and before A() runs.
                if (baseAd != null) {
                    baseAd.b = 7
                    baseAd.f(
                        null,
                        System.currentTimeMillis() - baseAd.t,
                        null,
                        4001
                    )
                    baseAd.A()
                }
            }
        }
    }

    override fun onBidSuccess(bidInfo: BidInfo?) {
        when (adType) {
            // Bids only log; a successful bid leaves the banner state unchanged.
            0 -> Log.d("demo Banner", "Ad bidding successful")
        }
    }

    override fun onBidFailed(error: TaErrorCode?) {
        when (adType) {
            0 -> {
                Log.d("demo Banner", "Ad bidding failed: " + error!!.getErrorMessage())
                (target as VideoViewModel).setBannerVisible(false)
            }
        }
    }

    override fun onAdImpression() {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    // The impression report is submitted whether or not a listener is set.
                    val reportTask = AdReportTask(firstAd(baseAd), 0)
                    HttpTransport.instance.submit(reportTask)
                    val adListener = baseAd.e
                    if (adListener != null) {
                        NetworkUtils.post(
                            L_2(
                                adListener,
                                2
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onAdClicked() {
        when (adType) {
            0 -> Log.d("demo Banner", "Ad click callback")

            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    // x() runs whether or not a listener is set.
                    baseAd.x()
                    val listener = baseAd.e
                    if (listener != null) {
                        m_2.f().d(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.a + ": onAdClicked"
                        )
                        NetworkUtils.post(
                            g0_2(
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
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    k0_2.e(baseAd, null)
                    baseAd.z()
                    // Every show decrements k, even with no listener or once b is 6. The listener
                    // is posted to only while b is not 6. The show that takes k to zero or below
                    // sets b to 6 and still posts; later shows do not. If k holds 2: the first
                    // show leaves 1 and posts, the second leaves 0, sets 6 and posts, and the
                    // third leaves -1 and posts nothing.
                    val counter = baseAd.k
                    counter.decrementAndGet()
                    val adListener = baseAd.e
                    if (adListener != null && baseAd.b != 6) {
                        if (counter.get() <= 0) {
                            baseAd.b = 6
                        }
                        Logger2.getInstance().d(3, "ssp", "onAdShow")
                        NetworkUtils.post(
                            g0_2(
                                adListener,
                                1
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onAdClosed() {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    // y() and the close report (27, with no close type) run whether or not a
                    // listener is set.
                    baseAd.y()
                    val closeReport = x0_2(firstAd(baseAd), 27, null, false)
                    HttpTransport.instance.submit(closeReport)
                    val listener = baseAd.e
                    if (listener != null) {
                        m_2.f().d(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.a + ": onAdClosed"
                        )
                        NetworkUtils.post(
                            g0_2(
                                listener,
                                4
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onNativeAdShow(info: TaNativeInfo?) {
        when (adType) {
            1 -> Log.d("demo native", "Ad show")
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    if (info != null) {
                        k0_2.e(baseAd, info.adItem)
                    }
                    baseAd.z()
                    // Same counting as in onAdShow. Here the item from info goes to k0_2.e, which
                    // is skipped when info is null, and info is handed to NativeShowTask even when
                    // null.
                    val counter = baseAd.k
                    counter.decrementAndGet()
                    val adListener = baseAd.e
                    if (adListener != null && baseAd.b != 6) {
                        if (counter.get() <= 0) {
                            baseAd.b = 6
                        }
                        Logger2.getInstance().d(3, "ssp", "onNativeAdShow")
                        NetworkUtils.post(NativeShowTask(adListener, info))
                    }
                }
            }
        }
    }

    override fun onNativeAdClick(info: TaNativeInfo?) {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    baseAd.x()
                    val adListener = baseAd.e
                    if (adListener != null) {
                        m_2.f()
                            .d(3, "ssp", "code seat id is " + baseAd.a + ": onNativeAdClick")
                        NetworkUtils.post(MultiTypeHelper(7, adListener, info))
                    }
                }
            }
        }
    }

    override fun onNativeLoaded(obj: ArrayList<*>?) {
        when (adType) {
            1 -> {
                val videoViewModel = target as VideoViewModel
                var nativeInfo: TaNativeInfo? = null
                // Items are only checked while the view model holds a native ad. Otherwise
                // rewardedAd is set to null, as it is for a null or empty list or when every item
                // is rejected. Each element is cast to TaNativeInfo, so an element of any other
                // type throws ClassCastException.
                if (obj != null) {
                    val it = obj.iterator()
                    while (it.hasNext()) {
                        val next = it.next()
                        next as TaNativeInfo
                        val nativeAd = videoViewModel.getNativeAd()
                        if (nativeAd != null) {
                            // the first ad that the check does not reject is kept
                            if (!a_2.a(O0_2.a(next))) {
                                nativeInfo = next
                                break
                            }
                        }
                    }
                }
                videoViewModel.rewardedAd.setValue(nativeInfo)
                Log.d("demo native", "Ad request successful")
            }
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    val adListener = baseAd.e
                    // Same sequence as onLoadSuccess for type 2, but the listener gets the raw
                    // loaded list, null included.
                    val costTime = System.currentTimeMillis() - baseAd.t
                    baseAd.f(
                        baseAd.n(),
                        costTime,
                        null,
                        0
                    )
                    m_2.f().d(
                        3,
                        "BaseAd",
                        "code seat id is " + baseAd.a + ": fill success ,fill time is ------》" + costTime
                    )
                    if (adListener != null) {
                        NetworkUtils.post(
                            GatewayPrefsHolder(
                                adListener,
                                obj
                            )
                        )
                    }
                    k0_2.o(baseAd)
                }
            }
        }
    }

    override fun onNativeClosed(nativeInfo: TaNativeInfo?) {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    baseAd.y()
                    val closeReport = x0_2(firstAd(baseAd), 27, null, false)
                    HttpTransport.instance.submit(closeReport)
                    val adListener = baseAd.e
                    if (adListener != null) {
                        m_2.f().d(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.a + ": native onAdClosed"
                        )
                        NetworkUtils.post(
                            NativeCloseTask(
                                adListener,
                                nativeInfo
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onAdError(adError: TaErrorCode?) {
        when (adType) {
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    // This only forwards the error; nothing is recorded with f.
                    val adListener = baseAd.e
                    if (adListener != null) {
                        NetworkUtils.post(
                            N1_2(
                                adListener,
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
                // adContainerView must not be null here. The container loads again before the view
                // model drops its banner and hides it.
                adContainerView!!.loadAd()
                val viewModel = target as VideoViewModel
                viewModel.bannerAd.setValue(null)
                viewModel.setBannerVisible(false)
            }
            2 -> {
                val baseAd = (target as WeakReference<k0_2?>).get()
                if (baseAd != null) {
                    baseAd.y()
                    val firstAd = firstAd(baseAd)
                    // The close type stays null when no view is passed.
                    var type: Int? = null
                    if (adContainerView != null) {
                        type = adContainerView.closeTypeUsedForTrack
                    }
                    val closeReport = x0_2(firstAd, 27, type, false)
                    HttpTransport.instance.submit(closeReport)
                    val adListener = baseAd.e
                    if (adListener != null) {
                        m_2.f().d(
                            3,
                            "ssp",
                            "code seat id is " + baseAd.a + ": banner onAdClosed"
                        )
                        NetworkUtils.post(MultiTypeTask(7, adListener, adContainerView))
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun firstAd(base: k0_2): AdsDTO? {
            return if (base.n() != null && base.n().size > 0) base.n()[0] as AdsDTO else null
        }
    }
}
