package app.tornetra.view;

import android.widget.RelativeLayout;

import com.cloud.hisavana.sdk.BannerGemini;
import com.cloud.hisavana.sdk.BannerAd;
import com.cloud.hisavana.sdk.MainThreadAdAction;
import com.cloud.hisavana.sdk.api.adx.AdRequest;
import com.cloud.hisavana.sdk.common.util.AdUtils;
import com.welroto.easy.converter.MainActivity;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.AdListener;
import result.NetworkUtils;

public final class AdContainerView extends RelativeLayout {
    public final BannerAd adImpl;
    public Integer closeType = null;

    /**
     * Sets up the ad field by field: currentAd starts null, pendingLoads gets a fresh list, and this
     * view is stored in containerView.
     */
    public AdContainerView(MainActivity activity, String placementId) {
        super(activity);
        BannerAd ad = new BannerAd(2, placementId);
        ad.currentAd = null;
        ad.pendingLoads = new CopyOnWriteArrayList<>();
        ad.containerView = this;
        ad.bannerGemini = new BannerGemini(ad);
        adImpl = ad;
    }

    public int getAdSource() {
        BannerAd ad = this.adImpl;
        // Until an ad is loaded (currentAd is null), the source reports 1.
        return (ad != null && ad.currentAd != null) ? ad.currentAd.getDspType().intValue() : 1;
    }

    public int getAdStatus() {
        BannerAd ad = this.adImpl;
        // Returns 0 only when loadState is 4 and currentAd is a valid ad; in every other case it returns
        // -1.
        return (ad != null && ad.loadState == 4 && !AdUtils.isAdInvalid(ad.currentAd)) ? 0 : -1;
    }

    public void destroy() {
        BannerAd ad = this.adImpl;
        // getClass() serves as a null check, so a null adImpl throws here before anything is
        // queued.
        ad.getClass();
        NetworkUtils.post(new MainThreadAdAction(ad, 1));
    }

    public void setBidding(boolean bidding) {
        BannerAd ad = this.adImpl;
        int state = ad.loadState;
        // While loadState is 1 or 8, the bidding flag is left unchanged.
        if (state == 1 || state == 8) {
            return;
        }
        ad.isBidding = bidding;
    }

    public void setCloseDirectlyWithoutJumping(boolean closeDirectly) {
        this.adImpl.closeDirectlyWithoutJumping = closeDirectly;
    }

    public void setCloseTypeUsedForTrack(Integer closeType) {
        this.closeType = closeType;
    }

    public void setContainVulgarContent(boolean containVulgarContent) {
        this.adImpl.containVulgarContent = containVulgarContent;
    }

    public void setCurrActivityFullscreen(boolean fullscreen) {
        this.adImpl.currActivityFullscreen = fullscreen;
    }

    public void setDefaultFillTimeoutDuration(int duration) {
        this.adImpl.fillTimeoutDuration = duration;
    }

    public void setHideAdCloseView(boolean hideCloseView) {
        this.adImpl.hideAdCloseView = hideCloseView;
    }

    public void setListener(AdListener listener) {
        BannerAd ad = this.adImpl;
        if (ad == null) {
            return;
        }
        ad.adListener = listener;
    }

    public void setPlacementId(String placementId) {
        BannerAd ad = this.adImpl;
        if (ad == null) {
            return;
        }
        ad.codeSeatId = placementId;
        // The placement id is written to the ad and its request, so the two always match after
        // this call.
        ad.adxRequest.codeSeatId = placementId;
    }

    /**
     * The request is ignored, and getRequest always returns null.
     */
    public void setRequest(AdRequest request) {
    }

    public double getBidPrice() {
        BannerAd ad = this.adImpl;
        // With no loaded ad (currentAd null), the price is 0.0.
        if (ad.currentAd != null) {
            return ad.currentAd.getFirstPrice().doubleValue();
        }
        return 0.0d;
    }

    public Integer getCloseTypeUsedForTrack() {
        return this.closeType;
    }

    /**
     * Always returns null, so callers must handle a missing map.
     */
    public Map<String, Object> getExtInfo() {
        return null;
    }

    public int getFillAdType() {
        return this.adImpl.getOfflineStatus();
    }

    public String getGameName() {
        return null;
    }

    public String getGameScene() {
        return null;
    }

    public AdRequest getRequest() {
        return null;
    }
}
