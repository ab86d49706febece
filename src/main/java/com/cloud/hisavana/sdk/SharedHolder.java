/*
 * Offline ad store reached through the app's own content provider. saveAds queues an AdTask that
 * writes the ads. The queries pass SQL over offline_ad as the provider selection and turn each
 * ad_bean json column back into an AdsDTO. instance and provider are the same object, and target
 * caches the provider uri once it is built from the package name.
 */
package com.cloud.hisavana.sdk;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.cloud.hisavana.sdk.common.util.AdUtils;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import result.TaskDispatcher;

/**
 * The offline ad store: ads kept per code seat through the SDK's content provider, so that a load
 * finds them again from the cache, also without a network.
 */
public final class SharedHolder {
    public static final SharedHolder instance = new SharedHolder();
    public static final SharedHolder provider = instance;

    public Object target;

    private Uri uri() {
        if (target == null) {
            target = Uri.parse("content://" + AppUtils.getContext().getPackageName() + ".TornetraContentProvider/ads");
        }
        return (Uri) target;
    }

    public void saveAd(AdsDTO ad) {
        ArrayList<AdsDTO> ads = new ArrayList<>();
        ads.add(ad);
        saveAds(ads);
    }

    public void saveAds(List<AdsDTO> ads) {
        // A null or empty list, or one whose first element is null, is ignored; null elements
        // after the first are not checked.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            return;
        }
        // Builds and caches the uri now, on the calling thread.
        uri();
        // The list is copied, so the caller may change its own list after this returns; the first
        // ad is also passed on its own.
        TaskDispatcher.instance.post(new AdTask(this, 4, new ArrayList<>(ads), ads.get(0)));
    }

    // 离线广告文件是否仍被缓存的广告引用
    public boolean isReferenced(String adKey) {
        // True when at least one stored ad row has this creative id.
        return !query("SELECT ad_bean FROM offline_ad WHERE ad_creative_id = ?", adKey).isEmpty();
    }

    /**
     * The stored ads of a code seat; with validOnly, ads whose cache time has run out are left out.
     */
    public List<AdsDTO> queryAdsByCodeSeatId(String codeSeatId, boolean validOnly, Object extra, boolean offline) {
        // Newest fill first; with validOnly, AdUtils.isAdInvalid drops expired ads, so stored A
        // (valid), B (expired), C (valid) yields A and C.
        List<AdsDTO> ads = query("SELECT ad_bean FROM offline_ad WHERE codeSeatId = ? ORDER BY fill_ts DESC", codeSeatId);
        if (validOnly) {
            List<AdsDTO> valid = new ArrayList<>();
            for (AdsDTO ad : ads) {
                if (!AdUtils.isAdInvalid(ad)) {
                    valid.add(ad);
                }
            }
            return valid;
        }
        return ads;
    }

    private List<AdsDTO> query(String sql, String arg) {
        List<AdsDTO> ads = new ArrayList<>();
        try (Cursor cursor = AppUtils.getContext().getContentResolver().query(uri(), null, sql, new String[]{arg}, null)) {
            // A null cursor, which the provider returns when no database is available, yields an
            // empty list.
            while (cursor != null && cursor.moveToNext()) {
                ads.add(GsonUtil.fromJson(cursor.getString(0), AdsDTO.class));
            }
        } catch (Exception e) {
            AdLogger.getInstance().error("OfflineProviderManager", Log.getStackTraceString(e));
        }
        return ads;
    }
}
