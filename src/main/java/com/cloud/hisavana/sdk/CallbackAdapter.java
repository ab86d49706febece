/*
 * Turns one image download callback into the reaction its type selects: splash image counting, ad
 * readiness, banner load completion, material logging, store icon display or video companion
 * display. target must match the type, because both callbacks cast it without checks.
 */
package com.cloud.hisavana.sdk;

import android.util.Log;

import com.cloud.hisavana.sdk.api.view.StoreMarkView;
import com.cloud.hisavana.sdk.common.bean.AdImage;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.widget.video.AdVideoView;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import result.HttpTransport;
import event.MaterialEvent;
import image.ImageRequestCallback;
import androidx.media3.common.Player;

public final class CallbackAdapter extends ImageRequestCallback {
    public final int type;
    public final Object target;

    public CallbackAdapter( Object target, int snap) {
        super(6);
        this.type=snap;
        this.target = target;
    }

    @Override
    public final void onRequestSuccess(int requestCode, AdImage adImage) {
        switch (this.type) {
            case 0:
                // Type 0: each finished image lowers the splash counter, and the ad is shown once
                // it reaches zero.
                SplashLoadState.calculateDownloadCount(((SplashLoadState)this.target));
                return;
            case 1:
                ((AdsDTO)this.target).setACReady(true);
                return;
            case 2:
                // Type 2 passes the state's own ad so the banner state can check whether its
                // download is complete.
                AdLoadState.tryCompleteDownload(((AdLoadState)this.target), ((AdLoadState)this.target).ad);
                return;
            case 3:
                // Type 3: target is the material URL; a null image is ignored, and any error while
                // raising the event is logged so it does not leave the callback.
                if (adImage != null) {
                    String url = (String)this.target;
                    try {
                        AdLogger.getInstance().log(3, "DefaultMaterialManager", "request success，filepath ----》" + adImage.getFilePath());
                        MaterialEvent task = new MaterialEvent(url, 2, 3);
                        HttpTransport.instance.execute(task);
                    } catch (Throwable e) {
                        AdLogger.getInstance().log(5, "DefaultMaterialManager", Log.getStackTraceString(e));
                    }
                }
                return;
            case 4:
                AdLogger.getInstance().log(3, "PsMarkView", "attachInfo onRequestSuccess");
                // Type 4 sets the store icon only when an image arrived; a null image leaves the
                // view unchanged.
                if (adImage != null) {
                    ((StoreMarkView) this.target).iconView.setImageDrawable(adImage.getDrawable());
                    return;
                }
                return;
            default:
                AdLogger.getInstance().log(3, "AdVideoView", "setCompanionSize ------> onRequestSuccess");
                Player mAdsVideoPlayback = ((AdVideoView) this.target).player;
                // Default: the companion view is made visible (0 is View.VISIBLE) only when there
                // is no player or it is not playing; a playing video leaves the view as it was.
                if (mAdsVideoPlayback == null || !mAdsVideoPlayback.isPlaying()) {
                    ((AdVideoView) this.target).companionView.setVisibility(0);
                    if (((AdVideoView) this.target).videoListener != null) {
                        ((AdVideoView) this.target).videoListener.setCompanionVisible(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRequestError(TaErrorCode taErrorCode) {
        switch (this.type) {
            case 0:
                ((SplashLoadState)this.target).onLoadError(TaErrorCode.ERROR_STORE_MATERIAL_TAKE_FAILED);
                return;
            case 1:
                ((AdsDTO)this.target).setACReady(false);
                return;
            case 2:
                AdLogger.getInstance().log(5, "BannerDownload", "onRequestError " + taErrorCode);
                ((AdLoadState)this.target).notifyError(taErrorCode);
                return;
            // Type 3 only logs the URL; nothing is retried.
            case 3:
                AdLogger.getInstance().log(3, "DefaultMaterialManager", "request error，URL---》" + (String)this.target);
                return;
            // Type 4 hides the mark view (8 is View.GONE) when its icon fails.
            case 4:
                ((StoreMarkView) this.target).setVisibility(8);
                AdLogger.getInstance().log(5, "PsMarkView", "attachStoreIcon download store icon error," + taErrorCode);
                return;
            // Default only tells the listener; the companion view's visibility is not changed.
            default:
                if (((AdVideoView) this.target).videoListener != null) {
                    ((AdVideoView) this.target).videoListener.setCompanionVisible(false);
                    return;
                }
                return;
        }
    }
}
