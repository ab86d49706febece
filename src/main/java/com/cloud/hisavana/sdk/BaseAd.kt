/*
 * Runs one ad load for a single code seat and delivers the result to the fill callback once.
 * loadAdInternal resets state and gets the seat config, directly if configs are cached or through
 * a background task. loadWithConfig then starts a network request, or, when offline or canceled, a
 * cache load. Results and errors come back through handleLoadResult and handleLoadError, which
 * fall back from online to cache to default ads. Three status fields and loadState are shared
 * across these paths. isLoadInProgress makes sure only the first delivered result is acted on.
 */
package com.cloud.hisavana.sdk

import android.text.TextUtils
import android.util.Log
import app.ads.callback.AdListenerAdapter
import com.cloud.hisavana.sdk.common.constant.Constants
import com.cloud.hisavana.sdk.common.constant.TaErrorCode
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO
import com.cloud.hisavana.sdk.data.bean.response.BidInfo
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO
import com.cloud.hisavana.sdk.manager.NetStateManager
import config.AppConfig
import event.AdsFetchEvent
import event.FillEvent
import com.welroto.easy.converter.R
import listener.AdListener
import request.FillRequest
import result.HttpTransport
import result.NetworkUtils
import result.TaskDispatcher
import app.util.AppUtils
import cloud.evsarix.CloudProviderManager
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * Subclasses supply ads, onAdFilled and onAdsReady. Everything else here drives one load cycle,
 * and destroy ends it.
 */
abstract class BaseAd(
    codeSeatType: Int,
    codeSeatId: String
) {
    // 代码位ID
    @JvmField
    var codeSeatId: String = codeSeatId
    // 代码位类型
    @JvmField
    var codeSeatType: Int = codeSeatType
    // 是否使用本地默认广告填充
    var useLocalDefault: Boolean = false
    /**
     * Receives the bidding BidInfo and timeout notices, always posted to the main thread. destroy
     * clears it.
     */
    @JvmField
    var adListener: AdListener? = null
    // 加载广告时的请求Id
    @JvmField
    var requestId: String? = null
    // 加载广告时的triggerId
    @JvmField
    var triggerId: String? = null
    // 加载广告时的网络状态
    // 0 在线广告，1 离线广告
    @JvmField
    var triggerNetState: Int = 0
    // 代码位配置
    var codeSeatConfig: ConfigCodeSeatDTO? = null
    // 是否上报过加载失败事件
    var isLoadReported: Boolean = false

    @JvmField
    var cacheRequestTag: String? = null
    /**
     * Passed only into the FillEvent that reportFill sends for ads whose source is not 4.
     */
    var extraInfo: String? = null
    /**
     * When true, onAdsFilled reports a BidInfo to adListener and skips the success callbacks on
     * fillCallback.
     */
    @JvmField
    var isBidding: Boolean = false
    /**
     * Volatile because timers and background tasks read it. Values set in this class are 2 or 4 on
     * fill, 5 on a late error and 8 on destroy. isLoadInProgress treats 2 through 8 as already
     * delivered.
     */
    @Volatile
    @JvmField
    var loadState: Int = 0

    /**
     * Caps how many distinct creatives takeAdToFill passes on. It is also sent in the imp bean and
     * in the cache and default load tasks.
     */
    @JvmField
    var adCount = 1
    /**
     * 广告位是否展示之后自动播放
     */
    val isAutoPlayVideoAd = true
    /**
     * 代码位是否支持离线广告
     */
    var offlineAdEnable = false
    /**
     * Copied from the config's local offline cache count in loadWithConfig and sent in every imp
     * bean.
     */
    var cacheAdCount = 0

    /**
     * Used only when a default config is built, and only if it is 0 or more. The initial -1 leaves
     * that config's own fill timeout untouched.
     */
    @JvmField
    var fillTimeoutDuration = -1

    //网络请求状态
    @Volatile
    @JvmField
    var onlineRequestStatus = REQUEST_NO

    //本地缓存读取状态
    @JvmField
    var cacheLoadStatus = REQUEST_NO

    //默认广告读取状态
    @JvmField
    var defaultLoadStatus = REQUEST_NO


    // 是否跨级比价
    @JvmField
    var crosslevelComparison: Boolean = false

    /**
     * Candidate ads collected only in cross-level mode. takeAdToFill ranks and deduplicates them.
     * loadAdInternal and destroy clear it.
     */
    val adList = ArrayList<AdsDTO>()

    /**
     * When true, loadWithConfig skips the network and loadCacheAd goes straight to default ads.
     */
    var isCanceled = false

    /**
     * The three status constants are ordered NO < ING < FINISH, and takeAdToFill relies on that
     * order with its < comparison.
     */
    companion object {

        //在线网络状态不能使用
        const val REQUEST_NO = 0
        //正在请求
        const val REQUEST_ING = 1
        //请求完成或者离线拉取完成
        const val REQUEST_FINISH = 2

        /**
         * With a null adsDto it falls back to the first of ads and returns if there are none.
         * Offline ads are never saved.
         */
        fun cacheAd(baseAd: BaseAd, adsDto: AdsDTO?) {
            var adsDto = adsDto
            if (adsDto == null) {
                val ads = baseAd.ads
                if (ads == null || ads.isEmpty()) return
                adsDto = ads[0]
            }
            if (adsDto == null || adsDto.isOfflineAd()) return
            TaskDispatcher.instance.post(
                SaveShownAdTask(SharedHolder.provider, adsDto,
                    0)
            )
        }

        /**
         * Debug mode only. Logs one line per ad with the trigger net state, offline flag, creative
         * id and source.
         */
        fun logFillSuccess(baseAd: BaseAd) {
            if (AppConfig.isDebugMode()) {
                val ads = baseAd.ads
                if (ads != null && ads.size > 0) {
                    val builder = StringBuilder()
                    builder.append("fill_success:\n")
                    for (adsDto in ads) {
                        builder.append("ad_trigger_status:").append(baseAd.triggerNetState)
                            .append("，").append("is_offline_ad：").append(adsDto.isOfflineAd())
                            .append("，").append("adCreativeId：").append(adsDto.adCreativeId).append(", ").append("source:").append(adsDto.source)
                            .append("\n")
                    }
                    NetworkUtils.log(Log.DEBUG, builder.toString())
                }
            }
        }
    }
    /**
     * Armed for 60 seconds with onlineTimeoutTask on both the online and offline paths. It is
     * cancelled on fill and on destroy.
     */
    val onlineTimer = MainThreadTimer()
    /**
     * Armed with fillTimeoutTask only when the config's fill timeout is positive.
     * markFillTimedOut, destroy and non-cross-level loadCacheAd cancel it.
     */
    val fillTimer = MainThreadTimer()

    //自增序号，区分请求对象
    @JvmField
    val requestCounter = AtomicInteger(1)

    val onlineTimeoutTask = SplashLoadTask(this, 2)

    val fillTimeoutTask = SplashLoadTask(this, 3)
    /**
     * Single sink for load success and failure, used by every branch below.
     */
    @JvmField
    val fillCallback = AdListenerAdapter(this)

    /**
     * Holds the one active FillRequest. Before a new one is attached, or on destroy, the old
     * request's listener is nulled so it no longer reports here.
     */
    @JvmField
    val adxRequest = AdxRequest().apply {
        this.codeSeatId = this@BaseAd.codeSeatId
        owner = OfflineAdProvider(this@BaseAd)
    }

    /**
     * @param code      错误代码
     * @param loadState 失败时对应的loadState
     */
    fun handleLoadError(code: TaErrorCode?, loadState: Int) {
        // A caller passing state 4 gets loadState 5 and an immediate failure, with no cache or
        // default fallback.
        if (loadState == 4) {
            this.loadState = 5
            fillCallback.onLoadFailed(code)
            return
        }
        if (loadState == REQUEST_ING) {
            //修正在线广告状态
            onlineRequestStatus = REQUEST_FINISH
        }
        //如果是跨级比价直接尝试填充广告
        if (crosslevelComparison) {
            // In cross-level mode, takeAdToFill decides using whatever has been collected so far.
            takeAdToFill()
            return
        }
        // Fallback happens only while nothing has been delivered yet.
        if (!isLoadInProgress) {
            //通过状态判断是否有在线广告
            if (loadState == REQUEST_ING) onlineRequestStatus = REQUEST_FINISH
            AdLogger.getInstance().log(
                Log.DEBUG,
                "BaseAd",
                "current status is :onLineRequestStatus is " + onlineRequestStatus + ",cacheLoadStatus is " + cacheLoadStatus + " ,defaultLoadStatus is " + defaultLoadStatus
            )

            // Fails only if no source is still running and neither cache nor default can start.
            // Example: online fails, cache is already FINISH, and default ads are disabled. Both
            // loaders return false, so onLoadFailed fires.
            if (onlineRequestStatus != REQUEST_ING &&
                cacheLoadStatus != REQUEST_ING &&
                defaultLoadStatus != REQUEST_ING &&
                !loadCacheAd() &&
                !loadDefaultAd()) {
                fillCallback.onLoadFailed(code)
            }
        }
    }

    fun handleLoadResult(loadState: Int, adsDtos: List<AdsDTO>) {
        //来自在线adapter的加载结果，修改在线网络状态
        if (loadState == REQUEST_ING) {
            // Marking online as finished lets takeAdToFill stop waiting for it.
            onlineRequestStatus = REQUEST_FINISH
        }
        if (crosslevelComparison) {
            adList.addAll(adsDtos)
            takeAdToFill()
            return
        }
        // Outside cross-level mode, the first result to arrive fills directly.
        onAdsFilled(adsDtos)
    }

    /**
     * 填入广告位
     *
     * @param adList
     */
    abstract fun onAdFilled(adList: List<AdsDTO>?)

    /**
     * 广告填充入口
     */
    fun onAdsFilled(adList: List<AdsDTO>?) {
        // Once a result has been delivered, later results are dropped, so only the first fill
        // wins.
        if (isLoadInProgress) {
            return
        }
        //取消在线广告请求定时
        onlineTimer.cancel()
        //取消广告填充定时
        markFillTimedOut()
        val adListTemp = adList
        // Set before onAdFilled, so callbacks triggered from there already see a delivered state.
        loadState = if (isBidding) 2 else 4
        onAdFilled(adListTemp)
        //竞价广告逻辑
        if (isBidding) {
            // Only the first ad's firstPrice is reported, and only when a listener exists and the
            // list is not empty.
            val adsProtocolBeans = adListTemp
            val bannerListener = adListener
            if (adsProtocolBeans != null && !adsProtocolBeans.isEmpty() && bannerListener != null) {
                val adsBean = adsProtocolBeans[0]
                loadState = 2
                val bidInfo = BidInfo()
                bidInfo.setPrice(adsBean.firstPrice)
                bidInfo.setCodeSeatId(codeSeatId)
                bidInfo.setAdCreativeId(adsBean.getAdCreativeId())
                bidInfo.setBiddingToken(triggerId)
                bidInfo.setCurrency(Constants.CURRENCY.USD)
                NetworkUtils.postToMainThread(AdListenerNotifier(bannerListener, 6, bidInfo))
            }
        } else {
            val codeSeatType = codeSeatType
            val adListInternal = fillCallback
            // Seat types 1 and 6 have their ads filtered and passed to processAds before
            // onNativeLoaded. Every other type gets a plain onLoadSuccess.
            if (codeSeatType != 1 && codeSeatType != 6) {
                adListInternal.onLoadSuccess()
            } else {
                val filteredAds = AdReporter.filterAds(adListTemp)
                processAds(filteredAds)
                adListInternal.onNativeLoaded(filteredAds)
            }
        }
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "code seat id is $codeSeatId" + ":onAdLoaded")
        AdConfig.config.markLoaded(3)
    }

    /**
     * Hook that receives the filtered ads for seat types 1 and 6. It does nothing by default.
     */
    open fun processAds(adList: ArrayList<*>?) {}

    open fun handleMaterialReady() {
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "code seat id is $codeSeatId:material ready")
    }

    /**
     * Sets within, so takeAdToFill stops waiting on a running online request once adList holds at
     * least one ad.
     */
    fun markFillTimedOut() {
        fillTimer.cancel()
        within = true
    }

    open fun onPrepare() {}

    abstract fun onAdsReady(adsDtos: List<AdsDTO>?)

    /**
     * Does nothing without a listener. Otherwise the notice is posted to the main thread.
     */
    open fun notifyTimeOut() {
        val adListenerInternal = adListener ?: return
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "onTimeOut")
        NetworkUtils.postToMainThread(AdListenerNotifier(adListenerInternal, 0))
    }

    abstract val ads: List<AdsDTO>?

    open fun onAfterLoad() {}

    /**
     * Resets every status and timer. The final loadState 8 makes isLoadInProgress true, so any
     * late fill or error is ignored.
     */
    open fun destroy() {
        val request = adxRequest
        if (request.request != null) {
            AdLogger.getInstance().log(Log.DEBUG, "ssp_load", "Called AdxBannerView more than once. Auto reset request.")
            request.request.listener = null
            request.request = null
        }
        AdLogger.getInstance().log(Log.DEBUG, "ssp_load", "adx ad destroy")
        onlineTimer.cancel()
        fillTimer.cancel()
        within = false
        onlineRequestStatus = REQUEST_NO
        cacheLoadStatus = REQUEST_NO
        defaultLoadStatus = REQUEST_NO
        adList.clear()
        adListener = null

        //加载中关闭的 errorCode=4010
        if (!isLoadReported && loadState == 1) {
            // Only a load still in state 1 and not yet reported is reported as closed during
            // loading, with duration measured from loadStartTime.
            reportFill(
                null, System.currentTimeMillis() - loadStartTime,
                null, 4010
            )
        }
        //设置广告状态为销毁
        loadState = 8
    }

    open fun onCleanup() {}

    open fun onReset() {}

    /**
     * Returns -1 when there is no first ad, 1 when the first ad is offline and 0 otherwise. For
     * example, ads [offline, online] gives 1.
     */
    fun getOfflineStatus(): Int {
        val ads = ads
        return if (ads == null || ads.isEmpty() || ads[0] == null) -1 else if (ads[0]
                .isOfflineAd
        ) 1 else 0
    }

    /**
     * Read by destroy to compute the elapsed time reported for an interrupted load.
     */
    @Volatile
    @JvmField
    var loadStartTime: Long = 0

    var isPending = false

    fun postLoadTask() {
        NetworkUtils.postToMainThread(SplashLoadTask(this, 0))
    }

    /**
     * Must reset the statuses and adList first, because the state from a previous load would
     * otherwise block the loaders' status checks.
     */
    fun loadAdInternal() {
        within = false
        onlineRequestStatus = REQUEST_NO
        cacheLoadStatus = REQUEST_NO
        defaultLoadStatus = REQUEST_NO
        adList.clear()
        val provider = CloudProviderManager.getInstance()
        val isConfigInit = provider.hasCachedConfigs()
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "loadAdInternal isConfigInit $isConfigInit")
        // With cached configs the load continues on this thread. Otherwise BackgroundTask is
        // posted to initialize first.
        if (isConfigInit) {
            val codeSeatConfig = provider.getConfigById(codeSeatId)
            loadWithConfig(codeSeatConfig)
            return
        }
        //异步初始化
        val doInitTask = BackgroundTask(this, 1)
        TaskDispatcher.instance.post(doInitTask)
    }

    // 填充是否已超时
    var within = false

    /**
     * 配置初始化后，开始加载操作
     *
     * @param codeSeatConfig 代码位配置信息
     */
    fun loadWithConfig(codeSeatConfig: ConfigCodeSeatDTO?) {
        AdLogger.getInstance().log(Log.DEBUG, "BaseAd", "current load -----> code seat id is :$codeSeatId")
        //判断当前有无网络
        if (!NetStateManager.checkNetworkState()) {
            // 1 when no network is available, 0 otherwise. This value selects the offline path
            // below and is sent in events and imp beans.
            triggerNetState = 1
        } else {
            triggerNetState = 0
        }
        var codeSeatConfigTemp = codeSeatConfig
        this.codeSeatConfig = codeSeatConfigTemp
        offlineAdEnable =
            if (codeSeatConfigTemp == null) false else codeSeatConfigTemp.isOfflineAdEnable
        // The config's seat type overrides the constructor value whenever a config exists.
        codeSeatType =
            if (codeSeatConfigTemp == null) codeSeatType else codeSeatConfigTemp.getCodeSeatType()

        //上报拉取广告事件
        HttpTransport.instance.execute(
            AdsFetchEvent(offlineAdEnable, codeSeatType, triggerId, codeSeatId,
                adCount, triggerNetState, 0)
        )
        //没有这个代码位
        if (codeSeatConfigTemp == null) {
            AdLogger.getInstance().log(Log.DEBUG, "ssp", "当前代码位不存在 ----->$codeSeatId")
            //配置已初始化时直接返回无广告
            if (CloudProviderManager.getInstance().hasCachedConfigs() && !isCanceled) {
                // A missing seat fails only when configs are really cached and the load is not
                // canceled. Otherwise a default config is built so a request can still go out.
                fillCallback.onLoadFailed(TaErrorCode.ERROR_AD_UNIT_CONFIG_IS_EMPTY)
                return
            }
            AdLogger.getInstance().log(Log.DEBUG, "ssp", "当前代码位不存在 -----> 构建默认云控发起广告请求")

            //手动创建一个默认的codeSeatConfig用来发送请求
            codeSeatConfigTemp = ConfigCodeSeatDTO()
            codeSeatConfigTemp.codeSeatId = codeSeatId
            codeSeatConfigTemp.setCodeSeatType(codeSeatType)
            codeSeatConfigTemp.setOfflineAdEnable(offlineAdEnable)
            // Only an explicitly set, non-negative fillTimeoutDuration overrides the default
            // config's own value.
            if (fillTimeoutDuration >= 0) {
                codeSeatConfigTemp.setFillTimeoutDuration(fillTimeoutDuration)
            }

            //默认配置使用全局applicationID
            codeSeatConfigTemp.setApplicationId(AppConfig.applicationId)
            //default值
            codeSeatConfigTemp.setAdSeatType("")
            // Fixed values for the built config. A show limit of -1 disables the impression cap
            // check below.
            codeSeatConfigTemp.setOfflineAdCacheCount(5)
            codeSeatConfigTemp.setOfflineAdRequestCount(2)
            codeSeatConfigTemp.setOfflineAdRequestTimeInterval(30)
            codeSeatConfigTemp.setOfflineAdRequestTimeIntervalNoAd(24)
            codeSeatConfigTemp.setAdShowCountLimit(-1)
            codeSeatConfigTemp.setCarouselTime(0)
            codeSeatConfigTemp.setCarouselCount(1)
            codeSeatConfigTemp.setShowInterval(0)
            codeSeatConfigTemp.setLastOfflineAdEnable(false)
            codeSeatConfigTemp.setDefaultConfig(true)
            this.codeSeatConfig = codeSeatConfigTemp
        }
        // Read from the config each load and used by the error, result and cache paths to choose
        // collect-and-compare over first-wins.
        crosslevelComparison = codeSeatConfigTemp.crosslevelComparison
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "crosslevelComparison is $crosslevelComparison" )
        cacheAdCount = codeSeatConfigTemp.getLocalOfflineAdCacheCount()

        if (AppConfig.isDebugMode()) {
            NetworkUtils.log(
                1, String.format(
                    AppUtils.getContext()
                        .getString(R.string.toast_ssp_ads_config), codeSeatConfigTemp.isOfflineAdEnable,
                    codeSeatConfigTemp.getAdShowCountLimit(), codeSeatConfigTemp.currentShowTimes,
                    codeSeatConfigTemp.getCarouselTime(), codeSeatConfigTemp.getCarouselCount()
                )
            )
            // Debug mode only. Posts a query of stored offline ads for this seat, skipped when
            // codeSeatId is empty.
            val provider = SharedHolder.provider
            val isOffline = triggerNetState == 1
            AdLogger.getInstance().log(Log.DEBUG, "OfflineProviderManager", "getAdByCodeSeatId $codeSeatId")
            if (!TextUtils.isEmpty(codeSeatId)) {
                TaskDispatcher.instance.post(OfflineStoreQuery(provider, 1, codeSeatId, isOffline))
            }
        }

        //展示次数达到上限时直接返回失败
        if (codeSeatConfigTemp.getAdShowCountLimit()!! > -1
            && codeSeatConfigTemp.currentShowTimes >= codeSeatConfigTemp.getAdShowCountLimit()!!
        ) {
            // Example: a limit of 3 with 3 shows already gives ERROR_AD_IMPRESSION_LIMIT before
            // any request starts.
            AdLogger.getInstance().log(Log.DEBUG, "ssp", "当前代码位展示次数达到上限 ----- 已展示次数=" + codeSeatConfigTemp.currentShowTimes + "  " + "展示上限=" + codeSeatConfigTemp.getAdShowCountLimit())
            fillCallback.onLoadFailed(TaErrorCode.ERROR_AD_IMPRESSION_LIMIT)
            return
        }
        //判断当前有无网络，离线模式下不发起网络请求
        if (triggerNetState == 1 || isCanceled) {
            // No request is made here. Online is marked FINISH at once so the cache and fallback
            // logic does not wait for it, but the online timer is still armed.
            AdLogger.getInstance().log(Log.DEBUG, "ssp", "judge load offline, isOfflineAdEnable " + codeSeatConfigTemp.isOfflineAdEnable)
            onlineTimer.cancel()
            onlineTimer.task = onlineTimeoutTask
            onlineTimer.delayMillis = 60 * 1000
            onlineTimer.start()
            onlineRequestStatus = REQUEST_FINISH
            //缓存广告开始加载后直接返回
            if (loadCacheAd()) return
            else fillCallback.onLoadFailed(TaErrorCode.ERROR_NETWORK_NOT_CONNECTED)

        } else {
            //发起网络请求
            val bean = createImpBean()
            // This may be the default config built above, because this.codeSeatConfig was replaced
            // there.
            val requestConfig = this.codeSeatConfig
            if (adxRequest.request != null) {
                AdLogger.getInstance().log(Log.DEBUG, "ssp_load", "Called AdxBannerView more than once. Auto reset request.")
                adxRequest.request.listener = null
                adxRequest.request = null
            }
            if (requestConfig != null) {
                AdLogger.getInstance().log(Log.INFO, "OnlineAdFetch", "current cloud is default cloud ---> " + requestConfig.getDefaultConfig())
            }
            // The ad type comes from the imp bean, which took it from codeSeatType after the
            // config override.
            adxRequest.adType = bean.adt
            val fillRequest = FillRequest()
            fillRequest.listener = OnlineAdResponseListener(adxRequest, bean, requestConfig)
            fillRequest.paramsProvider = RequestUrlProvider(bean, 1)
            fillRequest.url = AdConfig.config.getRequestUrl()
            fillRequest.impBean = bean
            adxRequest.request = fillRequest
            // The status becomes ING only after start. The 60-second online timer is then
            // restarted.
            fillRequest.start()
            onlineRequestStatus = REQUEST_ING
            onlineTimer.cancel()
            onlineTimer.task = onlineTimeoutTask
            onlineTimer.delayMillis = 60 * 1000
            onlineTimer.start()
            // If this value is 0, no fill timer is armed and the cache load starts right away
            // alongside the request. Cross-level mode also starts it right away.
            val fillTimeoutDuration = codeSeatConfigTemp.getFillTimeoutDuration()
            AdLogger.getInstance().log(Log.DEBUG, "BaseAd", "fillTimeoutDuration is $fillTimeoutDuration")
            if (fillTimeoutDuration > 0 && fillTimeoutDuration >= 0) {
                fillTimer.cancel()
                fillTimer.task = fillTimeoutTask
                fillTimer.delayMillis = fillTimeoutDuration
                fillTimer.start()
            }
            //填充超时为0或跨级比价时同时加载缓存广告
            if (fillTimeoutDuration == 0 || crosslevelComparison) loadCacheAd()
        }
    }

    /**
     * Builds a fresh request bean from the current fields. The request type is fixed at 1 and the
     * game and extra fields are left null.
     */
    fun createImpBean(): AdxImpBean {
        val impBean = AdxImpBean()
        impBean.adt = codeSeatType
        impBean.pmid = codeSeatId
        impBean.mAdCount = adCount
        impBean.requestId = requestId
        impBean.requestType = 1
        impBean.triggerId = triggerId
        impBean.gameName = null
        impBean.gameScene = null
        impBean.extInfo = null
        impBean.supportEw = false
        impBean.requestTs = System.currentTimeMillis()
        impBean.isAutoPlayVideoAd = isAutoPlayVideoAd
        impBean.offlineAdEnable = offlineAdEnable
        impBean.cacheAdCount = cacheAdCount
        impBean.mTriggerNetState = triggerNetState
        return impBean
    }

    /**
     * Uses the first ad's source, treating none as 0. Source 4 sends a shorter FillEvent. Both
     * branches copy the list so the event does not share the caller's list.
     */
    fun reportFill(
        adList: List<AdsDTO>?,
        duration: Long,
        triggerStatus: String?,
        errorCode: Int
    ) {
        var adsDTO: AdsDTO? = null
        if (adList != null && adList.size > 0) {
            adsDTO = adList[0]
        }
        val source = adsDTO?.source ?: 0
        if (source == 4) {
            val ads = ArrayList<AdsDTO>()
            if (adList != null) {
                ads.addAll(adList)
            }
            HttpTransport.instance.execute(FillEvent(2, duration, ads, triggerId, codeSeatId))
        } else {
            val ads = ArrayList<AdsDTO>()
            if (adList != null) {
                ads.addAll(adList)
            }
            HttpTransport.instance.execute(
                FillEvent(ads, triggerId, triggerNetState, triggerStatus, errorCode,
                    duration, codeSeatId, offlineAdEnable, extraInfo, codeSeatConfig?.localOfflineAdCacheCount ?: 0
                )
            )
        }
    }

    /**
     * Works on a copy and drops null entries. Each ad gets a new imp bean but keeps its old
     * requestId, or an empty one if it had no bean. isTimeOut is 1 only when loadState is 7.
     */
    fun attachImpBeans(adsDtos: ArrayList<AdsDTO>): ArrayList<AdsDTO> {
        val adsDtoList = ArrayList(adsDtos)
        val listIterator = adsDtoList.iterator()
        while (listIterator.hasNext()) {
            val adsBean = listIterator.next()
            if (adsBean == null) {
                listIterator.remove()
                continue
            }
            adsBean.triggerId = triggerId
            var requestId = ""
            if (adsBean.impBeanRequest != null) {
                requestId = adsBean.impBeanRequest.requestId
            }
            val impBean = createImpBean()
            impBean.isTimeOut = if (loadState == 7) 1 else 0
            impBean.requestTs = System.currentTimeMillis()
            impBean.isAutoPlayVideoAd = isAutoPlayVideoAd
            impBean.requestId = requestId
            adsBean.impBeanRequest = impBean
        }
        return adsDtoList
    }

    /**
     * Cross-level decision point, called after every source reports. It returns early until enough
     * sources have finished.
     */
    fun takeAdToFill() {
        AdLogger.getInstance().log(Log.DEBUG, "BaseAd", "takeAdToFill status: isFillTimeOut is " + within + ",cacheLoadStatus is " + cacheLoadStatus +
                        " ,defaultLoadStatus is "  + defaultLoadStatus + ", onLineRequestStatus is " + onlineRequestStatus)
        if (isLoadInProgress) {
            return
        }
        // Both cache and default must have reached FINISH before any comparison.
        if (cacheLoadStatus < REQUEST_FINISH || defaultLoadStatus < REQUEST_FINISH) {
            return
        }
        //在线网络广告还在继续请求，等待获取最终结果，期间不做处理
        if (onlineRequestStatus == REQUEST_ING && !within) {
            // Waits for the online result unless the fill timer has marked within.
            return
        }
        //如果填充时间超时，且adlist中没有填充广告，且有网络请求正在进行中，就等待最终在线广告请求结果
        if (within && adList.isEmpty() && onlineRequestStatus == REQUEST_ING) {
            // Even after within is set, an empty candidate list keeps waiting for a running online
            // request.
            return
        }

        //参与比价的广告为空
        if (adList.isEmpty()) {
            fillCallback.onLoadFailed(TaErrorCode.ERROR_TAKE_AD_FAILED)
            return
        }

        // Sorted first, so when creative ids repeat, the entry ranked higher by
        // AdPriorityComparator is the one kept.
        Collections.sort(adList, AdPriorityComparator(2))

        //过滤掉重复广告 && 最多返回代码位申请指定数量的广告
        val filterHashSet: MutableSet<String?> = HashSet()
        val adsFilter = ArrayList<AdsDTO>()
        // Example: adCount 2 and sorted creative ids [A, A, B, C] give [A, B]. With adCount 0 or
        // less the list stays empty but is still filled.
        if (adCount > 0) {
            for (ads in adList) {
                val currentCreativeId = ads.adCreativeId
                if (filterHashSet.contains(currentCreativeId)) {
                    continue
                }
                filterHashSet.add(currentCreativeId)
                adsFilter.add(ads)
                if (adsFilter.size >= adCount) {
                    break
                }
            }
        }
        onAdsFilled(adsFilter)
    }

    /**
     * True for states 2 through 8 and false for 0, 1 or any other value. Despite its name, true
     * means a result was already delivered.
     */
    val isLoadInProgress: Boolean
        get() {
            if (loadState == 7 || loadState == 2 || loadState == 3 || loadState == 4 || loadState == 5 || loadState == 8 || loadState == 6) {
                AdLogger.getInstance().log(Log.DEBUG, "ssp", "The loadAd call have delivered,current status is: $loadState")
                return true
            }
            return false
        }

    open fun onBeforeLoad() {}

    /**
     * Returns true only when a cache task was posted. When the cache is not allowed, the cache is
     * marked FINISH and the result of loadDefaultAd is returned instead.
     */
    fun loadCacheAd(): Boolean {
        if (!crosslevelComparison) {
            // In first-wins mode, starting the cache fallback ends the fill timeout. In
            // cross-level mode the timer keeps running.
            fillTimer.cancel()
        }
        // A load already started or finished is never restarted, so this returns false for it.
        if (isLoadInProgress || cacheLoadStatus > REQUEST_NO) {
            return false
        }
        val isOffline = this.triggerNetState == 1
        if (isCanceled || isOffline && !offlineAdEnable) {
            cacheLoadStatus = REQUEST_FINISH
            return loadDefaultAd()
        }
        cacheRequestTag = ""
        if (AppConfig.isDebugMode()) NetworkUtils.log(
            Log.VERBOSE,
            AppUtils.getContext().getString(R.string.toast_ssp_load_from_cache))
        AdLogger.getInstance().log(Log.DEBUG, "BaseAd", "start to load cache ad")
        cacheLoadStatus = REQUEST_ING
         // The SplashLoadTask passed here receives the cache result.
         TaskDispatcher.instance
             .post(OfflineCacheLoadTask(SharedHolder.provider, codeSeatId, adCount, SplashLoadTask(this, 1), isOffline, null))
        return true
    }

    /**
     * Returns true only when a default load task was started. When default ads are disabled, the
     * status becomes FINISH so cross-level comparison can go ahead.
     */
    fun loadDefaultAd(): Boolean {
        if (!AdTrackHelper.enabled.get()) {
            AdLogger.getInstance().log(Log.DEBUG, "BaseAd", "loadDefaultAd -----> 默认广告未开启")
            defaultLoadStatus = REQUEST_FINISH
            return false
        }
        // Same single-start rule as loadCacheAd. The disabled check above runs first, so it can
        // mark FINISH even after a fill.
        if (isLoadInProgress || defaultLoadStatus > REQUEST_NO) {
            return false
        }
        if (AppConfig.isDebugMode()) NetworkUtils.log(
            Log.VERBOSE, AppUtils.getContext().getString(R.string.toast_ssp_load_from_default))
        AdLogger.getInstance().log(Log.DEBUG, "BaseAd", "start to load default ad")
        defaultLoadStatus = REQUEST_ING
        val callback = TaskRunnable(this, 1)
        AdLogger.getInstance().log(Log.DEBUG, "DefaultDBManager", "take local default ad, code seat id is $codeSeatId")
        val loadTask = DefaultAdRepository.LoadTask(
            codeSeatId,
            callback,
            codeSeatType,
            useLocalDefault,
            adCount,
            triggerNetState
        )
        // TaskRunnable(this, 1) is passed in the task and receives the default-ad result.
        HttpTransport.instance.execute(DefaultAdLoadRunnable(loadTask))
        return true
    }
}
