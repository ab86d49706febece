/*
 * Keeps each activity's video playback state in step with AdVideoListener callbacks. Start and
 * completion reach the base class only once each. The activity, cast according to kind on every
 * call, holds the flags that make repeated start and completion callbacks harmless. Progress and
 * volume callbacks also record the position or volume and swap the mute icon.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.AdVideoListener;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * Video callbacks for both activities. Kind 0 casts to TornetraRewardedActivity and other values
 * to TAdInterstitialActivity, but onPlayProgress tests for 1 instead, so only 0 and 1 behave
 * consistently. kind must match the activity passed.
 */
public final class VideoEventListener extends AdVideoListener {
    // 0: rewarded activity, 1: interstitial activity
    public final int kind;
    public final Activity activity;


    /**
     * adsDTO goes to the base listener. The activity is held strongly for as long as this listener
     * lives, unlike the weak reference in ShowImpressionCallback.
     */
    public VideoEventListener(Activity activity, AdsDTO adsDTO, int kind) {
        super(adsDTO);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPlayStart() {
        switch (this.kind) {
            case 0:
                TornetraRewardedActivity rewarded = (TornetraRewardedActivity) this.activity;
                // Checking isPlayStart before setting it forwards only the first start to the base
                // class, and any repeated start just sets the flag again.
                if (!rewarded.rewardedState.isPlayStart()) {
                    super.onPlayStart();
                }
                rewarded.rewardedState.setPlayStart(true);
                return;
            default:
                TAdInterstitialActivity interstitial = (TAdInterstitialActivity) this.activity;
                if (!interstitial.playStarted) {
                    super.onPlayStart();
                }
                interstitial.playStarted = true;
                return;
        }
    }

    @Override
    public void onPlayProgress(long duration, long currentPosition, int percent) {
        switch (this.kind) {
            case 1:
                TAdInterstitialActivity interstitial = (TAdInterstitialActivity) this.activity;
                // After completion, progress for the interstitial is dropped entirely, so
                // lastPlayPosition keeps the last position seen before completion.
                if (!interstitial.playCompleted) {
                    super.onPlayProgress(duration, currentPosition, percent);
                    interstitial.lastPlayPosition = currentPosition;
                    return;
                }
                return;
            default:
                // The rewarded kind always forwards progress and records no position here.
                super.onPlayProgress(duration, currentPosition, percent);
                return;
        }
    }

    @Override
    public final void onVolumeChanged(float volume) {
        switch (this.kind) {
            case 0:
                TornetraRewardedActivity rewarded = (TornetraRewardedActivity) this.activity;
                // The volume is saved to rewardedState even when no icon view exists.
                rewarded.rewardedState.setVideoVolume(volume);
                ImageView imageView = rewarded.volumeIcon;
                if (imageView != null) {
                    // A volume of exactly 0 selects the first icon resource, and any other value,
                    // however small, selects the second.
                    imageView.setImageResource(0.0f == volume ? 2131230984 : 2131230985);
                }
                return;
            default:
                TAdInterstitialActivity interstitial = (TAdInterstitialActivity) this.activity;
                ImageView imageView2 = interstitial.volumeIcon;
                if (imageView2 != null) {
                    // For the interstitial, the volume is stored only when the icon view exists.
                    interstitial.volume = volume;
                    if (volume == 0.0f) {
                        imageView2.setImageResource(2131230984);
                        return;
                    } else {
                        imageView2.setImageResource(2131230985);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onPlayCompleted() {
        switch (this.kind) {
            case 0:
                TornetraRewardedActivity rewarded = (TornetraRewardedActivity) this.activity;
                // This follows the same once-only pattern as start, so the base completion runs
                // only for the first completion.
                if (!rewarded.rewardedState.isPlayComplete()) {
                    super.onPlayCompleted();
                }
                rewarded.rewardedState.setPlayComplete(true);
                return;
            default:
                TAdInterstitialActivity interstitial = (TAdInterstitialActivity) this.activity;
                if (!interstitial.playCompleted) {
                    super.onPlayCompleted();
                }
                // Setting playCompleted also stops the interstitial's onPlayProgress from
                // forwarding any further progress.
                interstitial.playCompleted = true;
                return;
        }
    }
}
