package app.tornetra.view;

import android.widget.RelativeLayout;

import com.cloud.tornetra.sdk.D_2;
import com.cloud.tornetra.sdk.F_2;
import com.cloud.tornetra.sdk.e0_2;
import com.welroto.easy.converter.MainActivity;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import result.i_2;

public final class AdContainerView extends RelativeLayout {
    public final F_2 adImpl;
    public Integer closeType = null;

    /**
     * Sets up the ad field by field: J starts null, O gets a fresh list, and this view is stored
     * in L.
     */
    public AdContainerView(MainActivity activity, String placementId) {
        super(activity);
        F_2 ad = new F_2(2, placementId);
        ad.J = null;
        ad.O = new CopyOnWriteArrayList<>();
        ad.L = this;
        ad.I = new e0_2(ad);
        adImpl = ad;
    }

    public int getAdSource() {
        F_2 ad = this.adImpl;
        // Until an ad is loaded (J is null), the source reports 1.
        return (ad != null && ad.J != null) ? ad.J.getDspType().intValue() : 1;
    }

    public int getAdStatus() {
        F_2 ad = this.adImpl;
        // Returns 0 only when state b is 4 and a_2.a(J) is false; in every other case it returns
        // -1.
        return (ad != null && ad.b == 4 && !com.cloud.tornetra.sdk.common.util.a_2.a(ad.J)) ? 0 : -1;
    }

    public void loadAd() {
        F_2 ad = this.adImpl;
        // getClass() serves as a null check, so a null adImpl throws here before anything is
        // queued.
        ad.getClass();
        i_2.n(new D_2(ad, 1));
    }

    public void setBidding(boolean bidding) {
        F_2 ad = this.adImpl;
        int state = ad.b;
        // While state b is 1 or 8, the bidding flag is left unchanged.
        if (state == 1 || state == 8) {
            return;
        }
        ad.p = bidding;
    }

    public void setCloseDirectlyWithoutJumping(boolean closeDirectly) {
        this.adImpl.N = closeDirectly;
    }

    public void setCloseTypeUsedForTrack(Integer closeType) {
        this.closeType = closeType;
    }

    public void setContainVulgarContent(boolean containVulgarContent) {
        this.adImpl.E = containVulgarContent;
    }

    public void setCurrActivityFullscreen(boolean fullscreen) {
        this.adImpl.w = fullscreen;
    }

    public void setDefaultFillTimeoutDuration(int duration) {
        this.adImpl.x = duration;
    }

    public void setHideAdCloseView(boolean hideCloseView) {
        this.adImpl.M = hideCloseView;
    }

    public void setListener(b1.a_2 listener) {
        F_2 ad = this.adImpl;
        if (ad == null) {
            return;
        }
        ad.e = listener;
    }

    public void setPlacementId(String placementId) {
        F_2 ad = this.adImpl;
        if (ad == null) {
            return;
        }
        ad.a = placementId;
        // The placement id is written to both a and u.d, so the two always match after this call.
        ad.u.d = placementId;
    }

    /**
     * The request is ignored, and getRequest always returns null.
     */
    public void setRequest(c1.a_2 request) {
    }

    public double getBidPrice() {
        F_2 ad = this.adImpl;
        // With no loaded ad (J null), the price is 0.0.
        if (ad.J != null) {
            return ad.J.getFirstPrice().doubleValue();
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
        return this.adImpl.q();
    }

    public String getGameName() {
        return null;
    }

    public String getGameScene() {
        return null;
    }

    public c1.a_2 getRequest() {
        return null;
    }
}
