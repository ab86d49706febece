/*
 * Runs one of five kinds of background job, chosen by taskType, with count, target, payload and
 * extra cast to whatever each kind needs. Kind 0 queues store work, then requests an ad or
 * schedules a retry depending on connectivity. Kind 1 stores a reference in a shared map, and kind
 * 2 decides whether the cloud config must be requested again. Kind 3 updates display counters in a
 * database row, and any other kind reports a container event to analytics. Casts are unchecked, so
 * callers must pass the types each branch expects.
 */
package app.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import com.cloud.hisavana.sdk.AdStorage
import com.cloud.hisavana.sdk.AdLogger
import com.cloud.hisavana.sdk.AdConfigHolder
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO
import com.cloud.hisavana.sdk.manager.NetStateManager
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.common.reflect.x_2
import analytics.AnalyticsEvent
import config.AppConfig
import config.ConfigRequest
import result.HttpTransport
import result.NetworkUtils
import prefs.Preferences
import result.AdRequest
import store.StoreExecutor
import app.util.AppUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * The fields have no fixed meaning; each branch reinterprets them. For example, count is a status
 * value written to the database in kind 3 and an event selector in the last branch.
 */
class BackgroundTask(
    val count: Int,
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {

            0 -> {
                val logger = target as Uploader
                val request = payload as AdRequest
                val resultCallback = count
                val completionCallback = extra as Runnable
                val executor = logger.executorRef
                // The QueueTask goes to the executor before the connectivity check, so it runs
                // whether or not the ad request goes out.
                try {
                    (executor as StoreExecutor).execute(QueueTask(logger.workQueue, 2))
                    val activeNetworkInfo = (logger.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    // With no connected network, a RetryTask (last argument 0) is scheduled
                    // instead of requesting now.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        (executor as StoreExecutor).execute(RetryTask(logger, request, resultCallback, 0))
                    } else {
                        logger.requestAd(request, resultCallback)
                    }
                } catch (e: SynchronizationException) {
                    // On a synchronization failure, retryHandler gets the request with count
                    // raised by one, so 2 becomes 3.
                    logger.retryHandler.retry(request, resultCallback + 1, false)
                } finally {
                    // The completion runnable runs on every path, including after an exception.
                    completionCallback.run()
                }
            }

            1 -> {
                val writer = target as x_2
                val data = payload as ByteArray
                val resource = count
                val cache = extra as MutableMap<Any?, Any?>
                val newReference = writer.m(resource, data)
                // Several tasks may share the map across threads, so the insert locks the map
                // itself. A later reference with the same meta.key replaces the earlier one.
                synchronized(cache) {
                    cache[newReference.meta.key] = newReference
                }
            }

            2 -> {
                val configHolder = target as AdConfigHolder
                val configFile = payload as String?
                val bottomText = extra as ConcurrentHashMap<*, *>?

                val isNetworkAvailable = NetworkUtils.isNetworkAvailable(AppUtils.getContext())
                // The availability flag is published before branching, even when no request
                // follows.
                NetStateManager.setIsNetAvailable(isNetworkAvailable)
                // The request is skipped when offline or while flag is set. Unless count is 3, two
                // ConfigRequests carrying count, with last arguments 1 and 2, are posted to the
                // transport.
                if (!isNetworkAvailable || configHolder.flag.get()) {
                    if (count != 3) {
                        val configRequest = ConfigRequest(null, count, 1)
                        val transport = HttpTransport.instance
                        transport.postToHandler(configRequest)
                        transport.postToHandler(ConfigRequest(null, count, 2))
                    }
                    AdLogger.getInstance().log(3, "ConfigManager", "requestCloudControl net is not available,or is requesting")
                } else {
                    // The stored version is loaded lazily into the holder. If preferences hold
                    // none either, a request is made at once.
                    if (configHolder.cloudControlVersion == null) {
                        configHolder.cloudControlVersion = Preferences.instance.getString("tornetraCurrentCloudControlVersion", null)
                    }
                    if (configHolder.cloudControlVersion == null) {
                        configHolder.requestConfig(count, configFile)
                        return
                    }
                    val newConfigVersion = Preferences.instance.getString("new_tornetra_ver", "")
                    // A version that differs from "new_tornetra_ver" forces a request, whatever
                    // the time.
                    if (!TextUtils.equals(newConfigVersion, configHolder.cloudControlVersion)) {
                        configHolder.requestConfig(count, configFile)
                        return
                    }
                    if (configHolder.requestTime == 0L) {
                        configHolder.requestTime = Preferences.instance.getLong("requestConfigTime", 0L)
                    }
                    if (configHolder.interval == 0L) {
                        // Zero means not loaded yet. The default interval is 3 × 24 × 60 × 60 ×
                        // 1000 = 259,200,000 ms, three days.
                        configHolder.interval = Preferences.instance.getLong("requestConfigInterval", 3L * 24 * 60 * 60 * 1000)
                    }
                    // For example, if the last request was one day ago and the interval is three
                    // days, no request is made and code seats are updated from extra's values
                    // instead. Exactly at the interval it still counts as not ready.
                    if (System.currentTimeMillis() - configHolder.requestTime <= configHolder.interval) {
                        AdLogger.getInstance().log(3, "ConfigManager", "time is not ready")
                        if (bottomText != null) {
                            AdConfigHolder.updateCodeSeats(count, bottomText.values)
                            return
                        } else {
                            AdLogger.getInstance().log(3, "ConfigManager", "requestCloudControl download material fail,config list is null")
                            return
                        }
                    } else {
                        configHolder.requestConfig(count, configFile)
                        return
                    }
                }
            }

            3 -> {
                val statusCode = count
                val platformError = target as String?
                val requestID = payload as String
                val configId = extra as String

                try {
                    // Parameters bind in order: count to displayed_times, target's string form to
                    // displayed_date, payload to ad_creative_id and extra to codeSeatId.
                    val sql = "UPDATE default_ad SET displayed_times = ? , displayed_date = ?  WHERE ad_creative_id = ? AND codeSeatId = ?"
                    // With no database, the ?. call skips the update silently; SQL errors are only
                    // logged.
                    AdStorage.getDatabase()?.execSQL(sql, arrayOf<Any>(statusCode, platformError.toString(), requestID, configId))
                } catch (e: Exception) {
                    AdLogger.getInstance().log(5, "DefaultDBManager", "update display times error: id is $requestID, error msg is ${e.message}")
                }
            }

            else -> {
                val logger = extra as AdsDTO?
                if (logger == null || logger.impBeanRequest == null) {
                    // Without the ad or its impression request there are no ids to report, so
                    // nothing is sent.
                    return
                }
                val impBeanRequest = logger.impBeanRequest
                val preData = android.os.Bundle()
                preData.putString("app_id", AppConfig.applicationId)
                preData.putString("code_seat_id", logger.codeSeatId)
                preData.putString("ad_creative_id", logger.adCreativeId)
                preData.putString("request_id", impBeanRequest.requestId)
                preData.putString("show_id", logger.uuid)
                preData.putString("trigger_id", impBeanRequest.triggerId)
                // platform and error_code are added only when given, and error_code is stored as
                // text.
                val platformInt = target as Int?
                if (platformInt != null) {
                    preData.putInt("platform", platformInt)
                }
                val errorCode = payload as Int?
                if (errorCode != null) {
                    preData.putString("error_code", errorCode.toString())
                }
                preData.putLong("event_ts", System.currentTimeMillis())
                // count chooses the event: 0 open, 1 show, 2 click. Any other value builds the
                // bundle but sends nothing.
                val domain = when (count) {
                    0 -> "ssp_container_open"
                    1 -> "ssp_container_show"
                    2 -> "ssp_container_click"
                    else -> null
                }
                if (domain != null) {
                    AnalyticsEvent(domain, 8765).apply {
                        setParams(preData)
                        send()
                    }
                }
            }
        }
    }

    // Constructors for different task types
    constructor(target: Any?, payload: Any?, count: Int, extra: Any?, taskType: Int) :
            this(count, target, payload, extra, taskType)

    /**
     * Fixes taskType at 2 and takes the holder, config file and seat map in typed positions.
     */
    constructor(target: AdConfigHolder, count: Int, payload: String?, extra: ConcurrentHashMap<*, *>?) :
            this(count, target, payload, extra, 2)
}
