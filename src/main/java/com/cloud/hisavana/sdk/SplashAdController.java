/*
 * Loads and shows one splash ad inside the given RelativeLayout. onAdsReady starts the material
 * downloads for the first ad, or passes the list straight on when bidding. onAdFilled keeps the
 * ad, and show later lays it out as an image with a badge, a close control and an optional logo. A
 * force-close timer runs on show for whatever is left of remainForceCloseAdTime;
 * updateRemainForceCloseTime, called on prepare and on close, charges the time shown against that
 * budget and removes the timer. Cleanup fades the container out and posts a SplashCloseTask in
 * mode 1 to empty it.
 */
package com.cloud.hisavana.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cloud.hisavana.sdk.api.view.AdBadgeView;
import com.cloud.hisavana.sdk.api.view.AdCloseView;

import com.cloud.hisavana.sdk.common.bean.VastMedia;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.MaterialUtil;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.AdsProtocolBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.callback.AdListenerAdapter;
import download.ImageDownloader;
import result.BaseLogger;

public final class SplashAdController extends BaseAd {
    /**
     * Milliseconds left before the shown ad closes by itself; reduced by the time shown, and set
     * back to 10000 once it is used up.
     */
    public long remainForceCloseAdTime = 10000;
    /**
     * Load states started by onAdsReady; onBeforeLoad detaches their listeners and clears the
     * list.
     */
    public final CopyOnWriteArrayList pendingLoads = new CopyOnWriteArrayList();

    @Override
    public final void notifyTimeOut() {
        super.notifyTimeOut();
        AdStorage.idGenerator.reset();
    }

    public final RelativeLayout containerLayout;
    /**
     * The same instance is posted in show and removed in updateRemainForceCloseTime;
     * removeCallbacks only matches that exact object.
     */
    public final SplashCloseTask closeRunnable = new SplashCloseTask(this, 0);
    /**
     * Set by onAdFilled and read by show and getAds; volatile makes a write from another thread
     * visible to them.
     */
    public volatile AdsDTO currentAd;
    public View adView;
    public View logoLayout;
    public boolean currActivityFullscreen;
    public boolean containVulgarContent;
    // 广告开始展示的时间
    public long showStartTime;

    public SplashAdController(Context context, RelativeLayout container) {
        super(4, "");
        this.containerLayout = container;
        this.codeSeatId = "";
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onPrepare() {
        updateRemainForceCloseTime();
    }

    @Override
    public final void onAfterLoad() {
        AdStorage.idGenerator.reset();
        RelativeLayout layout = this.containerLayout;
        if (layout != null) {
            // A zero-length fade hides the container at once, and its views are removed on a later
            // pass of the message queue.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(0L);
            layout.startAnimation(animation);
            layout.postDelayed(new SplashCloseTask(this, 1), 0L);
        }
    }

    /**
     * Shows the loaded ad in the container: its image, the "Ad" mark, the close control and the
     * app's logo below; it closes itself once its time is up.
     */
    public final void show() {
        final AdsDTO ad = this.currentAd;
        final RelativeLayout layout = this.containerLayout;
        // Nothing is added and no callbacks fire unless loadState is 4 and both an ad and a
        // container exist.
        if (this.loadState != 4 || ad == null || layout == null) {
            return;
        }
        final Context context = layout.getContext();
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageDrawable(Drawable.createFromPath(ImageDownloader.fileFor(ad.getAdImgUrl()).getPath()));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillCallback.onAdClicked();
                AdActions.handleAdClick(context, ad, false, true, null);
            }
        });
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, -1);
        // With a logo, the logo gets a generated id, sits at the bottom at its own height, and the
        // image fills the space above it; without one, the image fills the whole container.
        if (this.logoLayout != null) {
            this.logoLayout.setId(View.generateViewId());
            RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(-1, -2);
            logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(this.logoLayout, logoParams);
            imageParams.addRule(RelativeLayout.ABOVE, this.logoLayout.getId());
        }
        layout.addView(image, imageParams);
        this.adView = image;
        layout.addView(new AdBadgeView(context, null));
        AdCloseView close = new AdCloseView(context, null);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSplash();
            }
        });
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layout.addView(close, closeParams);
        AdStorage.idGenerator.next();
        this.showStartTime = System.currentTimeMillis();
        // Example: the first show closes after 10000 ms; if the user closed it after 4000 ms, the
        // next show closes after 6000 ms.
        layout.postDelayed(this.closeRunnable, this.remainForceCloseAdTime);
        this.fillCallback.onAdShow();
        this.fillCallback.onAdImpression();
    }

    /**
     * Closes the splash ad and notifies the listener.
     */
    public final void closeSplash() {
        AdLogger.getInstance().log(3, "TranSplash", "splash ad close");
        // Updating first cancels the posted auto-close, so closing by hand cannot lead to a second
        // close from the timer.
        updateRemainForceCloseTime();
        AdListenerAdapter callback = this.fillCallback;
        if (callback != null) {
            callback.onAdClosed();
        }
        AdStorage.idGenerator.reset();
    }

    /**
     * Subtracts the time shown since the last show from the force-close budget, once, and logs
     * the result; called on prepare and on close.
     */
    public final void updateRemainForceCloseTime() {
        long now = System.currentTimeMillis();
        // The elapsed time is measured from the show and taken once; before a show there is none.
        // The pending force close is removed.
        if (this.showStartTime > 0) {
            // Example: shown at 1000 and updated at 4000 leaves 10000 - 3000 = 7000 ms; setting
            // showStartTime to zero stops a second call from subtracting again.
            this.remainForceCloseAdTime = this.remainForceCloseAdTime - (now - this.showStartTime);
            this.showStartTime = 0;
        }
        if (this.containerLayout != null) {
            this.containerLayout.removeCallbacks(this.closeRunnable);
        }
        BaseLogger log = AdLogger.getInstance();
        StringBuilder builder = new StringBuilder("removeCloseMsg remainForceCloseAdTime ");
        builder.append(this.remainForceCloseAdTime);
        log.log(3, "TranSplash", builder.toString());
        // A budget at or below zero, such as 10000 - 12000 = -2000 after a long show, starts over
        // at 10000.
        if (this.remainForceCloseAdTime <= 0) {
            this.remainForceCloseAdTime = 10000;
        }
    }

    /**
     * Downloads the materials of the first ad in the list, or passes the list on when bidding.
     */
    @Override
    public final void onAdsReady(List list) {
        // A null or empty list gives a null ad; the state is still recorded, and it then fails
        // with ERROR_AD_DATA_IS_NULL.
        AdsDTO dto = (list == null || list.isEmpty()) ? null : (AdsDTO) list.get(0);
        if (this.isBidding) {
            // When bidding, no materials are downloaded here; the list goes straight to
            // handleLoadResult.
            this.handleLoadResult(1, list);
            return;
        }
        
        OfflineAdProvider callback = new OfflineAdProvider(this, 8);
        
        SplashLoadState state = new SplashLoadState();
        state.pending = false;
        state.ad = dto;
        state.listener = callback;
        // The state is added before any download starts, so onBeforeLoad can detach its listener
        // while downloads are still running.
        this.pendingLoads.add(state);
        
        if (dto == null) {
            state.onLoadError(TaErrorCode.ERROR_AD_DATA_IS_NULL);
            return;
        }
        if (state.pending) {
            return;
        }
        state.pending = true;
        
        String mainUrl = "";
        VastMedia main;
        // VAST ads use the main media resource of their video info, and other ads use the ad image
        // URL; a VAST ad with no video info or no main media keeps an empty URL.
        if (dto.isVastTypeAd() && dto.getVideoInfo() != null) {
            main = dto.getVideoInfo().getMainAd();
            if (main != null) {
                mainUrl = main.getMediaResource() != null ? main.getMediaResource() : "";
            }
        } else if (!dto.isVastTypeAd()) {
            mainUrl = dto.getAdImgUrl();
        }
        AdLogger.getInstance().log(3, "AdMediaUtil", "getAdMainUrl ---->  " + mainUrl);
        
        // One count is for the store image and one for the main material; without a store image
        // the count drops to 1, so only the main download completes the ad.
        state.imageCounter = new AtomicInteger(2);
        AdsProtocolBean.Ext ext = dto.getExt();
        if (ext != null && ext.getStoreFlag() > 0) {
            String storeUrl = ext.getStoreImageurl();
            if (TextUtils.isEmpty(storeUrl)) {
                // A store flag with an empty store image URL fails the load and leaves the counter
                // at 2.
                state.onLoadError(TaErrorCode.ERROR_STORE_MATERIAL_TAKE_FAILED);
            } else {
                ImageDownloader.downloadImage(storeUrl, dto, 6, false, new CallbackAdapter(state, 0));
            }
        } else {
            state.imageCounter.decrementAndGet();
        }
        
        if (!TextUtils.isEmpty(mainUrl)) {
            MediaLoadCallback mediaCallback = new MediaLoadCallback(0, state, dto);
            if (dto.isVastTypeAd()) {
                AdLogger.getInstance().log(3, "SplashLoadManager", "loadVideo");
                // VAST ads load their video through an OfflineAdProvider on the state;
                // mediaCallback is used only for the image download below.
                MaterialUtil.loadVideo(new OfflineAdProvider(state, 4), dto);
            } else {
                boolean isInteractive = dto.isInteractiveAd();
                int type = isInteractive ? 8 : 2;
                ImageDownloader.downloadImage(mainUrl, dto, type, isInteractive, mediaCallback);
            }
        }
    }

    /**
     * Keeps the first ad of the filled list.
     */
    @Override
    public final void onAdFilled(List list) {
        if (list != null && !list.isEmpty()) {
            // A null or empty list leaves the previous currentAd in place.
            this.currentAd = (AdsDTO) list.get(0);
        }
    }

    /**
     * Returns the current ad as a list.
     */
    @Override
    public final List getAds() {
        ArrayList list = new ArrayList();
        // The list always has one entry, which is null when no ad has been filled.
        list.add(this.currentAd);
        return list;
    }

    /**
     * Fades out and removes the views of the splash container.
     */
    @Override
    public final void onCleanup() {
        RelativeLayout layout = this.containerLayout;
        if (layout != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(100L);
            layout.startAnimation(animation);
            layout.postDelayed(new SplashCloseTask(this, 1), 100L);
        }
    }

    @Override
    public final void onBeforeLoad() {
        CopyOnWriteArrayList list = this.pendingLoads;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    SplashLoadState state = (SplashLoadState) it.next();
                    if (state != null) {
                        // Clearing the listener keeps late download results of an earlier load
                        // from reaching this controller.
                        state.listener = null;
                    }
                }
                list.clear();
            }
        }
    }

}
