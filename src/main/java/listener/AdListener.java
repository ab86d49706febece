/*
 * A base class with empty methods rather than an interface, so an app overrides only the events it
 * needs and inherits no-ops for the rest. The callbacks fall into groups: loading (success,
 * failure, timeout), bidding, display and clicks, native ads carrying a TaNativeInfo, banner close
 * with its container view, and reward.
 */
package listener;

import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.BidInfo;

import java.util.ArrayList;

import app.tornetra.view.AdContainerView;

/**
 * The SDK's public ad listener; each callback runs on the main thread and does nothing unless
 * overridden.
 */
public class AdListener {
    public void onLoadSuccess() {}

    public void onLoadFailed(TaErrorCode adError) {}

    public void onLoadTimeout() {}

    public void onBidSuccess(BidInfo bidInfo) {}

    public void onBidFailed(TaErrorCode error) {}

    public void onAdImpression() {}

    public void onAdClicked() {}

    public void onAdShow() {}

    public void onAdClosed() {}

    public void onAdError(TaErrorCode adError) {}

    public void onNativeLoaded(ArrayList<?> list) {}

    public void onNativeAdShow(TaNativeInfo info) {}

    public void onNativeAdClick(TaNativeInfo info) {}

    public void onNativeClosed(TaNativeInfo info) {}

    public void onBannerClosed(AdContainerView adContainerView) {}

    public void onRewarded() {}
}
