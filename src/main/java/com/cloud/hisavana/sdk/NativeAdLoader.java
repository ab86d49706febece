/*
 * Loads native ads for one code seat on top of BaseAd. Outside bidding, a batch of ads becomes a
 * PendingLoad with a NativeMaterialCallback, and each ad's material is fetched by a chain of
 * MaterialDownloadTask objects sharing one AdDataBundle, started from the first. processAds binds
 * a TaNativeInfo list to this loader and stores it in adHolder; a timeout delivers that list, and
 * onAdFilled releases it from NativeInfoRegistry before keeping a new ad list. Each new load first
 * detaches and drops the earlier pending loads.
 */
package com.cloud.hisavana.sdk;

import app.ads.callback.AdListenerAdapter;
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import registry.NativeInfoRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class NativeAdLoader extends BaseAd implements CallbackMarker {
    public List ads;
    /**
     * Loads started by onAdsReady; copy-on-write, so clearPendingLoads iterates a snapshot even
     * while entries are added.
     */
    public final CopyOnWriteArrayList pendingLoads;
    public final NativeAdHolder adHolder;
    public final ImpressionCallback impressionListener;

    public NativeAdLoader(String codeSeatId) {
        super(1, codeSeatId);
        this.pendingLoads = new CopyOnWriteArrayList();
        this.adHolder = new NativeAdHolder(this);
        this.impressionListener = new ImpressionCallback(this);
    }

    /**
     * Static entry point that lets other classes run BaseAd's handleMaterialReady on a loader
     * through the private wrapper.
     */
    public static void invokeSuperMaterialReady(NativeAdLoader loader) {
        loader.superHandleMaterialReady();
    }

    @Override
    public final void notifyTimeOut() {
        NativeAdHolder holder = this.adHolder;
        // On timeout, infos already held in the holder are delivered as a successful native load
        // instead of the base timeout handling.
        if (holder != null && holder.infos != null && holder.infos.size() > 0) {
            ArrayList list = holder.infos;
            fillCallback.onNativeLoaded(list);
            return;
        }
        super.notifyTimeOut();
    }

    @Override
    public final void onBeforeLoad() {
        clearPendingLoads();
    }

    /**
     * Nulls every pending load's callback before emptying the list, so a pending load still
     * referenced elsewhere, such as by its AdDataBundle, no longer carries that callback.
     */
    public final void clearPendingLoads() {
        CopyOnWriteArrayList list = this.pendingLoads;
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                PendingLoad pendingLoad = (PendingLoad) iterator.next();
                if (pendingLoad != null) {
                    pendingLoad.callback = null;
                }
            }
            list.clear();
        }
    }

    @Override
    public final void onAdsReady(List list) {
        // Bidding results go straight to result handling with type 1, and no material download
        // starts.
        if (this.isBidding) {
            handleLoadResult(1, list);
        } else {
            AdLogger.getInstance().log(3, "ssp", new StringBuilder("loadPlatformAd start load ad  and isNeedReplenish = ").append(true).toString());
            NativeMaterialCallback callback = new NativeMaterialCallback(this, true);
            PendingLoad pendingLoad = new PendingLoad();
            pendingLoad.started = false;
            pendingLoad.ads = list;
            pendingLoad.callback = callback;
            this.pendingLoads.add(pendingLoad);
            if (!pendingLoad.started) {
                pendingLoad.started = true;
                // A null or empty batch fails the pending load with ERROR_AD_DATA_IS_NULL;
                // otherwise the ads are converted to TaNativeInfo objects for download.
                if (list != null && list.size() > 0) {
                    ArrayList infos = AdReporter.toNativeInfos(list);
                    AdLogger.getInstance().log(3, "NativeLoadManager", "downloadMaterial start");
                    if (list != null && !list.isEmpty()) {
                        AdDataBundle ndid = new AdDataBundle(pendingLoad, infos);
                        // Links one download task per ad into a chain and starts the first one.
                        MaterialDownloadTask first = null;
                        MaterialDownloadTask last = null;
                        for (TaNativeInfo info : (ArrayList<TaNativeInfo>) infos) {
                            if (first == null) {
                                last = new MaterialDownloadTask(info, ndid);
                                first = last;
                            } else {
                                // Appends the new task by setting next on the previous tail, then
                                // makes it the tail.
                                last = last.next = new MaterialDownloadTask(info, ndid);
                            }
                        }
                        if (first != null) {
                            first.start();
                        }
                        return;
                    }
                    AdLogger.getInstance().log(3, "NativeLoadManager", "downloadMaterial ads is null");
                    pendingLoad.fail(TaErrorCode.ERROR_AD_MATERIAL_TAKE_FAILED);
                    return;
                }
                pendingLoad.fail(TaErrorCode.ERROR_AD_DATA_IS_NULL);
            }
        }
    }

    @Override
    public final void onAdFilled(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Infos still held from an earlier fill are released in NativeInfoRegistry before the new
        // list replaces ads; the holder keeps that list until processAds sets a new one.
        NativeAdHolder holder = this.adHolder;
        if (holder != null && holder.infos != null) {
            Iterator iterator = holder.infos.iterator();
            while (iterator.hasNext()) {
                TaNativeInfo adsDTO = (TaNativeInfo) iterator.next();
                if (adsDTO != null) {
                    NativeInfoRegistry.instance.release(adsDTO);
                }
            }
        }
        this.ads = list;
    }

    @Override
    public final List getAds() {
        return this.ads;
    }

    @Override
    public final void processAds(ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            TaNativeInfo taNativeInfo = (TaNativeInfo) iterator.next();
            if (taNativeInfo != null) {
                taNativeInfo.setNativeBridge(this);
            }
        }
        // notifyTimeOut and onAdFilled both read this list.
        this.adHolder.infos = list;
        int size = list.size();
        if (size == 0) {
            size = 1;
        }

        // The request counter is set to the number of infos in the list.
        AtomicInteger atomicInteger = this.requestCounter;
        if (atomicInteger != null) {
            atomicInteger.set(size);
        }
    }

    private void superHandleMaterialReady() {
        super.handleMaterialReady();
    }
}
