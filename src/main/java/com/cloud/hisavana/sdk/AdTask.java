/*
 * Runs one of several ad jobs chosen by an integer mode, so one Runnable type can be posted to a
 * dispatcher or executor for offline ad loading, tracking requests, content provider writes or
 * database updates. The meaning of owner, data and extra depends on mode, so callers must pass the
 * matching types or the casts in run throw ClassCastException. Mode 0 decides whether cached
 * offline ads go straight to the pool or a fresh request is sent. Mode 1 hands stored ads to an
 * OfflineAdTask's pool, modes 2 and 3 send tracking URLs, mode 4 writes ads to a provider and
 * refreshes the seat cache, and any other mode updates a stored file path.
 */
package com.cloud.hisavana.sdk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.common.util.TriggerIdUtil;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;

import result.HttpTransport;
import result.RequestIdUtil;
import result.TaskDispatcher;
import app.util.AppUtils;
import event.OfflineAdEvent;
import http.HttpClient;
import network.NetworkHolder;
import offline.ThreadPool;
import cloud.evsarix.CloudProviderManager;
import request.AdRequest;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public final class AdTask implements Runnable {

    /**
     * Selects the branch in run; the two constructors differ in which argument lands in which
     * field.
     */
    public final int mode;
    public final Object extra;
    public final Object owner;
    public final Object data;

    /**
     * Used for mode 1, where extra is the ad list; here mode is the last argument, while the other
     * constructor takes it second.
     */
    public AdTask(Object owner, List extra, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.data = data;
    }
    /**
     * For mode 0, SeatLoadTask passes the pool as owner, the seat config as data and the cached ad
     * list as extra.
     */
    public AdTask(Object owner, int snap, Object data, Object extra) {
        this.mode = snap;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ThreadPool pool = (ThreadPool) this.owner;
                ConfigCodeSeatDTO seat = (ConfigCodeSeatDTO) this.data;
                // When last-offline-ad handling is off, cached ads are handed over as they are and
                // no refresh request is considered.
                boolean lastOfflineAdEnable = seat.getLastOfflineAdEnable();
                List ads = (List) this.extra;
                OfflineAdEvent event;
                if (!lastOfflineAdEnable) {
                    pool.handleAds(ads, seat);
                    String codeSeatId = seat.getCodeSeatId();
                    int loadType = pool.loadType;
                    // Load type 3 skips event reporting in every branch; other types report an
                    // OfflineAdEvent whose third argument marks the outcome: 4 here, 5 or 6 below,
                    // 1 when a request starts.
                    if (loadType == 3) {
                        return;
                    }
                    event = new OfflineAdEvent(codeSeatId, loadType, 4);
                } else {
                    // Load type 3 always uses the cache without a refresh request, even when the
                    // list is empty.
                    if (pool.loadType == 3) {
                        pool.handleAds(ads, seat);
                        return;
                    }
                    long now = System.currentTimeMillis();
                    // Picks the failure interval if the last request failed, else the no-ad
                    // interval, in seconds; e.g. a configured 0 becomes 60, so a refresh is
                    // allowed once more than 60000 ms have passed since the last request.
                    long interval = (seat.isAdRequestFail() ? seat.getOfflineAdRequestTimeInterval()
                            : seat.getOfflineAdRequestTimeIntervalNoAd()).intValue();
                    // Fall back to 60 seconds when no positive interval is configured
                    if (interval <= 0L) {
                        interval = 60L;
                    }
                    // A non-empty cache is used at once and no network request is made.
                    if (ads != null && ads.size() > 0) {
                        pool.handleAds(ads, seat);
                        String codeSeatId = seat.getCodeSeatId();
                        int loadType = pool.loadType;
                        if (loadType == 3) {
                            return;
                        }
                        event = new OfflineAdEvent(codeSeatId, loadType, 5);
                    } else {
                        // With an empty cache, a request is sent only once the interval has passed
                        // since getLastRequestAdTime; otherwise control falls through and the
                        // empty list goes to the pool.
                        if (now - seat.getLastRequestAdTime() > interval * 1000L) {
                            String requestId = RequestIdUtil.newRequestId();
                            String codeSeatId = seat.getCodeSeatId();
                            int loadType = pool.loadType;
                            if (loadType != 3) {
                                OfflineAdEvent requestEvent = new OfflineAdEvent(codeSeatId, loadType, 1);
                                HttpTransport.instance.execute(requestEvent);
                            }
                            // The request is built from the pool's own config, not from seat; a
                            // null config delivers null ads to the pool's listener and stops.
                            ConfigCodeSeatDTO config = (ConfigCodeSeatDTO) pool.config;
                            int type = pool.loadType;
                            if (config == null) {
                                ((OfflineAdProvider) pool.listener).deliverAds(null);
                                return;
                            }
                            AdLogger.getInstance().log(3, "OfflineAdManager", "requestAds config id " + config.getCodeSeatId());
                            AdxImpBean bean = new AdxImpBean();
                            bean.adt = config.getCodeSeatType();
                            bean.pmid = config.getCodeSeatId();
                            bean.mAdCount = config.getOfflineAdCacheCount();
                            bean.requestId = requestId;
                            // Maps load types 1, 2 and 3 to request types 5, 6 and 7; any other
                            // type leaves requestType at its default.
                            if (type == 1) {
                                bean.requestType = 5;
                            } else if (type == 2) {
                                bean.requestType = 6;
                            } else if (type == 3) {
                                bean.requestType = 7;
                            }
                            bean.offlineAd = true;
                            bean.triggerId = TriggerIdUtil.generate();
                            bean.offlineAdEnable = config.isOfflineAdEnable();
                            bean.cacheAdCount = config.getLocalOfflineAdCacheCount();
                            AdRequest adRequest = new AdRequest();
                            // OfflineAdTask receives the response, and RequestUrlProvider supplies
                            // the URL built from the same bean.
                            adRequest.listener = new OfflineAdTask(pool, config, bean);
                            adRequest.urlSupplier = new RequestUrlProvider(bean, 0);
                            HttpClient httpClient = NetworkHolder.client;
                            adRequest.option = AdConfig.config.requestOption();
                            adRequest.flag = "1";
                            adRequest.body = bean;
                            adRequest.execute();
                            return;
                        }
                        // The interval has not passed yet, so the empty list is still handed to
                        // the pool and outcome 6 is reported.
                        pool.handleAds(ads, seat);
                        String codeSeatId = seat.getCodeSeatId();
                        int loadType = pool.loadType;
                        if (loadType == 3) {
                            return;
                        }
                        event = new OfflineAdEvent(codeSeatId, loadType, 6);
                    }
                }
                // Sends the outcome event picked by whichever branch reached here.
                HttpTransport.instance.execute(event);
                return;
            }
            case 1:

                // Mode 1: stored ads that SeatLoadTask read for an OfflineAdTask are handed to
                // that task's pool with the seat config.
                OfflineAdTask adTask = (OfflineAdTask) owner;
                adTask.pool.handleAds((List<AdsDTO>) extra, ((ConfigCodeSeatDTO) data));
                return;
            case 2:
                // Mode 2: owner is the raw tracking URL and extra the error callback; buildUrl
                // gets false here, while mode 3 passes true.
                String url=(String) owner;
                AdErrorCallback callback=(AdErrorCallback) extra;
                AdUrlBuilder.send(AdUrlBuilder.buildUrl((AdsDTO) data, url, false),callback);
                return;
            case 3:
                // Mode 3: every non-empty URL in extra is sent with one shared callback; URLs on
                // the listed tracker hosts become the ad's impression URL and are sent as a track
                // URL built from the point bean in data, while other URLs go through buildUrl.
                final AdsDTO adsDTO = (AdsDTO) owner;
                AdErrorCallback cb1 = new AdErrorCallback(adsDTO);
                for (String url1 : (List<String>) extra) {
                    if (TextUtils.isEmpty(url1)) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(url1) && (url1.contains("api.test.tracker.example") || url1.contains("api.tracker.example") || url1.contains("api.pre.tracker.example") || url1.contains("api.fat1.tracker.example"))) {
                        adsDTO.setImpressionUrl(url1);
                        // Logs instead of sending when the stored impression URL reads back empty.
                        if (!TextUtils.isEmpty(adsDTO.getImpressionUrl())) {
                            DownUpPointBean upPointBean = (DownUpPointBean) data;
                            AdLogger.getInstance().log(3, "ssp_track", "TrackingManager --> processUrl --> pointBean = " + upPointBean);
                            AdUrlBuilder.send(AdUrlBuilder.buildTrackUrl(upPointBean, adsDTO, false,null), cb1);
                        } else {
                            AdLogger.getInstance().log(3, "ssp_track", "reportServerShow --> null == url || null == pointBean");
                        }
                    } else {
                        AdUrlBuilder.send(AdUrlBuilder.buildUrl(adsDTO, url1, true), cb1);
                    }
                }
                return;
            case 4:

                // Mode 4: owner's target is the provider Uri, data is the ad list stored as JSON
                // under AdsData, and extra is the ad whose seat id selects the config to refresh.
                SharedHolder adProvider = (SharedHolder) owner;
                final ArrayList<AdsDTO> content = (ArrayList<AdsDTO>) data;
                final AdsDTO impressionAd = (AdsDTO) this.extra;
                final ContentResolver resolver = AppUtils.getContext().getContentResolver();
                ContentValues values = new ContentValues();
                values.put("AdsData", GsonUtil.toJson(content));
                resolver.insert((Uri) adProvider.target, values);

                final CloudProviderManager providerManager = CloudProviderManager.getInstance();
                ConfigCodeSeatDTO data2 = providerManager.getConfigById(impressionAd.getCodeSeatId());
                // No cache refresh is posted when the seat id has no config.
                if (null != data2) {
                    SeatCacheUpdate cba = new SeatCacheUpdate(0, providerManager, data2);
                    TaskDispatcher.instance.post(cba);
                }
                return;
            default:
                // Default mode: file path, creative id and seat id come from owner, data and extra
                // and bind to the UPDATE placeholders in that order.
                String filePath = (String) owner;
                String adCreativeId = (String) data;
                String codeSeatId = (String) this.extra;
                try {
                    String sql = "UPDATE default_ad SET file_path = ?  WHERE ad_creative_id = ? AND codeSeatId = ?;";
                    SQLiteDatabase sdb =AdStorage.getDatabase();
                    // A null database skips the update without logging; errors from the update are
                    // logged and not rethrown from run.
                    if (null != sdb) {
                        sdb.execSQL(sql, new Object[]{filePath, adCreativeId, codeSeatId});
                    }
                } catch (Exception e) {
                    StringBuilder e2 = new StringBuilder();
                    e2.append("update ad material file path error: ");
                    e2.append(e.getMessage());
                    String string = e2.toString();
                    AdLogger.getInstance().log(5, "DefaultDBManager", string);
                }
                return;
        }

    }

}
