/*
 * Receives the result of an image or video request for the interstitial activity and decides
 * whether the ad can be shown. Any error ends the activity, and a usable result wires up the close
 * button. The type set at construction picks the branch. Type 0 is for plain images, type 1 for a
 * video file, and any other type for an image that must still hold a bitmap. The close wiring
 * always uses InterstitialClickListener type 2, the close branch, so a tap on it finishes the
 * activity only when the activity is closeable.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.text.TextUtils;
import android.view.View;

import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.AdTouchRecorder;
import com.cloud.hisavana.sdk.common.bean.AdImage;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import image.ImageRequestCallback;

public final class InterstitialLoadCallback extends ImageRequestCallback {
    public final int type;
    public final TAdInterstitialActivity activity;

    public InterstitialLoadCallback(TAdInterstitialActivity tAdInterstitialActivity, int i) {
        // The value 6 goes to the ImageRequestCallback constructor unchanged.
        super(6);
        this.type = i;
        this.activity = tAdInterstitialActivity;
    }

    @Override // image.ImageRequestCallback
    public final void onRequestError(TaErrorCode taErrorCode) {
        TAdInterstitialActivity tAdInterstitialActivity = this.activity;
        // All three branches do the same thing. The error is shown only when a code object came
        // back, but the activity finishes even when taErrorCode is null.
        switch (this.type) {
            case 0:
                if (taErrorCode != null) {
                    int errorCode = taErrorCode.getErrorCode();
                    String errorMessage = taErrorCode.getErrorMessage();
                    tAdInterstitialActivity.showError(errorCode, errorMessage);
                }
                tAdInterstitialActivity.finish();
                return;
            case 1:
                if (taErrorCode != null) {
                    int errorCode2 = taErrorCode.getErrorCode();
                    String errorMessage2 = taErrorCode.getErrorMessage();
                    tAdInterstitialActivity.showError(errorCode2, errorMessage2);
                }
                tAdInterstitialActivity.finish();
                return;
            default:
                if (taErrorCode != null) {
                    int errorCode3 = taErrorCode.getErrorCode();
                    String errorMessage3 = taErrorCode.getErrorMessage();
                    tAdInterstitialActivity.showError(errorCode3, errorMessage3);
                }
                tAdInterstitialActivity.finish();
                return;
        }
    }

    @Override // image.ImageRequestCallback
    public final void onRequestSuccess(int i, AdImage adImage) {
        TAdInterstitialActivity tAdInterstitialActivity = this.activity;
        switch (this.type) {
            case 0:
                // Only the close listener is attached here. No touch recorder is set, unlike the
                // default branch.
                View view = tAdInterstitialActivity.closeButton;
                if (view != null) {
                    view.setOnClickListener(new InterstitialClickListener(this.activity, 2));
                }
                return;
            case 1:
                // A video counts as usable only when it has a non-empty local file path. A null
                // image or an empty path falls through to the error below.
                if (adImage != null && !TextUtils.isEmpty(adImage.getFilePath())) {
                    String filePath = adImage.getFilePath();
                    tAdInterstitialActivity.showVideo(filePath);
                    return;
                }
                AdLogger.getInstance().log(4, "InterActivity", "onRequestSuccess,video path is null");
                // The error reuses the request's own code i with a fixed message, then the
                // activity finishes.
                tAdInterstitialActivity.showError(i, "video path is null");
                tAdInterstitialActivity.finish();
                return;
            default:
                // Only an image whose bitmap was recycled is rejected. A null adImage skips this
                // check and still gets the close button wired.
                if (adImage != null && adImage.isAdImageRecycled()) {
                    tAdInterstitialActivity.showError(i, "bitmap is null");
                    tAdInterstitialActivity.finish();
                    return;
                }
                View view2 = tAdInterstitialActivity.closeButton;
                if (view2 != null) {
                    // The recorder with mode 2 writes touches on the close button into the shared
                    // touchPoints, so it is attached before the click listener that acts on the
                    // close.
                    view2.setOnTouchListener(new AdTouchRecorder(tAdInterstitialActivity.touchPoints, 2));
                    tAdInterstitialActivity.closeButton.setOnClickListener(new InterstitialClickListener(tAdInterstitialActivity, 2));
                    return;
                }
                return;
        }
    }
}
