/*
 * Merges freshly fetched code-seat configs with the ones CloudProviderManager has cached, replaces
 * the cache with the new list, and writes the list as JSON through a ContentResolver insert. A new
 * seat that matches a cached seat by id takes over that seat's request and show bookkeeping, and
 * show counts restart once a day has passed. Only when the insert result contains "true" is a
 * BackgroundTask of type 0 queued to store the rest of totalConfig, so that step depends on the
 * seat write. A null or empty seat list does nothing.
 */
package com.cloud.hisavana.sdk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;
import cloud.evsarix.CloudProviderManager;
import com.cloud.hisavana.sdk.common.util.CommonUtils;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;
import com.cloud.hisavana.sdk.data.bean.response.ConfigResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.ConfigTotalDTO;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;
import result.HttpTransport;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CloudConfigSaveTask implements Runnable {

    public final ConfigResponseBody response;
    /**
     * Request whose configHolder and configType the type-0 BackgroundTask reads and updates after
     * the save.
     */
    public final CloudConfigRequest manager;
    public final ConfigTotalDTO totalConfig;

    public CloudConfigSaveTask(CloudConfigRequest request, ConfigResponseBody response,
                               ConfigTotalDTO totalConfig) {
        this.manager = request;
        this.response = response;
        this.totalConfig = totalConfig;
    }

    @Override
    public void run() {
        CloudProviderManager providerManager = CloudProviderManager.getInstance();
        List<ConfigCodeSeatDTO> codeSeats = response.getData().getCodeSeats();
        boolean notify = false;
        if (codeSeats != null && !codeSeats.isEmpty()) {
            ConcurrentHashMap cache = (ConcurrentHashMap) providerManager.store;
            // When the cached map is empty, loadAllConfigs is called before merging, so that seats
            // saved earlier can be matched.
            if (cache.isEmpty()) {
                providerManager.loadAllConfigs();
            }
            try {
                // values() on a ConcurrentHashMap is a live view, so entries added by
                // loadAllConfigs show up in it.
                Collection collection = cache.values();
                long currentTimeMillis = System.currentTimeMillis();
                if (collection != null) {
                    // 与已缓存的广告位合并：超过一天重置展示次数，否则沿用缓存数据
                    for (ConfigCodeSeatDTO newSeat : codeSeats) {
                        if (newSeat == null) {
                            continue;
                        }
                        for (ConfigCodeSeatDTO oldSeat : (Collection<ConfigCodeSeatDTO>) collection) {
                            if (oldSeat != null && TextUtils.equals(newSeat.getCodeSeatId(), oldSeat.getCodeSeatId())) {
                                ConfigCodeSeatDTO stored = providerManager.parseAndCache(oldSeat);
                                // Example: with a stored date of 1000 and a current time of
                                // 86401000, the gap is one day, so the count resets to 0 and the
                                // date becomes toDateMillis(now); one millisecond less keeps both.
                                // A non-numeric stored date throws, and the catch aborts the whole
                                // save.
                                if (Math.abs(currentTimeMillis - Long.parseLong(stored.getDate())) >= 86400000L) {
                                    newSeat.setCurrentShowTimes(0);
                                    newSeat.setDate(String.valueOf(CommonUtils.toDateMillis(currentTimeMillis)));
                                } else {
                                    newSeat.setDate(stored.getDate());
                                    newSeat.setCurrentShowTimes(stored.getCurrentShowTimes());
                                }
                                // These fields carry over whatever the age of the stored seat.
                                newSeat.setLastRequestAdTime(stored.getLastRequestAdTime());
                                newSeat.setAdRequestFail(stored.isAdRequestFail());
                                newSeat.setLastShowAdTime(stored.getLastShowAdTime());
                                newSeat.setAdRequestVer(stored.getAdRequestVer());
                                newSeat.setLocalOfflineAdCacheCount(stored.getLocalOfflineAdCacheCount());
                                break;
                            }
                        }
                    }
                    // The old entries are cleared only after the merge, which reads them; cached
                    // seats missing from the new list are dropped.
                    cache.clear();
                }
                for (ConfigCodeSeatDTO dto : codeSeats) {
                    if (dto != null && cache != null) {
                        // For duplicate ids the later seat wins; a null id makes ConcurrentHashMap
                        // throw, which the catch below logs.
                        cache.put(dto.getCodeSeatId(), dto);
                    }
                }
                ContentResolver contentResolver = AppUtils.getContext().getContentResolver();
                ContentValues values = new ContentValues();
                values.put("CloudConfig", GsonUtil.toJson(codeSeats));
                // Success is judged by whether the returned Uri's text contains "true"; a null Uri
                // throws here, and notify stays false.
                notify = contentResolver.insert((Uri) providerManager.ref, values).toString().contains("true");
            } catch (Exception e) {
                AdLogger.getInstance().error("CloudProviderManager", Log.getStackTraceString(e));
            }
        }

        if (notify) {
            HttpTransport.instance.execute(new BackgroundTask(this, 0));
        }
    }
}
