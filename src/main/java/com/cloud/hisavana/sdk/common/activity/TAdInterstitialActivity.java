/*
 * Looks up the ad in FullScreenAd.showing by the intent's event action, then builds the screen for
 * one of four materials: HTML markup (adm) in a WebView, an interactive page loaded from the
 * downloaded file, a VAST video shown by showVideo, or an image. showAd places the material with
 * the mark and close control, then posts two InterstitialTask runs and the impression. Clicks go
 * through handleClick. Clicks, closing and errors leave through sendEvent as a broadcast whose
 * action is the event action plus a suffix such as _click.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.AdActions;
import com.cloud.hisavana.sdk.AdViewHolder;
import com.cloud.hisavana.sdk.FullScreenAd;
import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.api.view.AdBadgeView;
import com.cloud.hisavana.sdk.api.view.AdCloseView;
import com.cloud.hisavana.sdk.common.constant.Constants.AdDisplayRule;
import com.cloud.hisavana.sdk.common.widget.video.AdVideoView;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import click.ClickState;
import click.ClickTracker;
import download.ImageDownloader;

/**
 * The interstitial ad's screen: the ad's image, video or web page fills it, with the "Ad" mark and
 * a close control. Show, click, close and errors go back to the ad as broadcasts (sendEvent).
 */
public class TAdInterstitialActivity extends Activity {
    public static final int ACTIVITY_ID = 1;
    public AdsDTO adsDTO;
    public String eventAction;
    public FrameLayout adContainer;
    public View adView;
    public View closeButton;
    public AdBadgeView badgeView;
    public ImageView volumeIcon;
    public final AdViewHolder touchPoints = new AdViewHolder();
    public ClickTracker clickTracker;
    public final Renderer renderer = new Renderer();
    public final ShowImpressionCallback impressionListener = new ShowImpressionCallback(this, this);
    // 展示后才可关闭
    public boolean closeable;
    public boolean impressionRecorded;
    public boolean playStarted;
    public boolean playCompleted;
    public long lastPlayPosition;
    public float volume = 1f;
    // 关闭时待执行的动作
    public Runnable pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventAction = getIntent().getStringExtra(FullScreenAd.EXTRA_EVENT);
        // The ad comes from FullScreenAd.showing keyed by the intent's event action. A missing
        // entry ends the screen below without sending any event.
        adsDTO = FullScreenAd.showing.get(eventAction);
        adContainer = new FrameLayout(this);
        setContentView(adContainer);
        badgeView = new AdBadgeView(this, null);
        badgeView.setOnClickListener(new InterstitialClickListener(this, 0));
        closeButton = new AdCloseView(this, null);
        if (adsDTO == null) {
            finish();
            return;
        }
        // The branches are tried in order, so an ad with markup in adm is shown as HTML even when
        // it is also interactive or VAST.
        if (!TextUtils.isEmpty(adsDTO.getAdm())) {
            // HTML 广告：点击由页面跳转触发
            clickTracker = new ClickTracker(this, new ClickState());
            WebView webView = new WebView(this);
            webView.setWebViewClient(new InterstitialRequestWebViewClient(this, new boolean[1]));
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    clickTracker.onTouchEvent(event);
                    // Returning false lets the WebView still handle the touch, so scrolling and
                    // links keep working.
                    return false;
                }
            });
            webView.loadDataWithBaseURL(null, adsDTO.getAdm(), "text/html", "utf-8", null);
            closeButton.setOnClickListener(new InterstitialClickListener(this, 2));
            showAd(webView);
        } else if (adsDTO.isInteractiveAd()) {
            // 互动广告：素材是一个网页，下载完成后可关闭
            WebView webView = new WebView(this);
            // The page is a file: URI for the downloaded material, which WebView loads only when
            // file access is allowed.
            webView.getSettings().setAllowFileAccess(true);
            webView.setWebViewClient(new InterstitialWebViewClient(this));
            webView.loadUrl(Uri.fromFile(ImageDownloader.fileFor(adsDTO.getAdImgUrl())).toString());
            showAd(webView);
            ImageDownloader.downloadImage(adsDTO.getAdImgUrl(), adsDTO, 8, true, new InterstitialLoadCallback(this, 0));
        } else if (adsDTO.isVastTypeAd()) {
            // Nothing is shown here until showVideo runs. Because closeable is set only through
            // showAd, back is ignored until then.
            ImageDownloader.downloadImage(adsDTO.getVideoInfo().getMainAd().getMediaResource(), adsDTO, 1, false, new InterstitialLoadCallback(this, 1));
        } else {
            // 图片素材在广告加载时已下载
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // createFromPath gives null when the file is missing or can't be decoded, which leaves
            // the image empty.
            image.setImageDrawable(Drawable.createFromPath(ImageDownloader.fileFor(adsDTO.getAdImgUrl()).getPath()));
            image.setOnClickListener(new InterstitialClickListener(this, 1));
            showAd(image);
            ImageDownloader.downloadImage(adsDTO.getAdImgUrl(), adsDTO, 2, false, new InterstitialLoadCallback(this, 2));
        }
    }

    // 视频素材下载完成后播放
    public void showVideo(String path) {
        AdVideoView videoView = new AdVideoView(this);
        videoView.videoListener = new VideoEventListener(this, adsDTO, 1);
        videoView.setOnClickListener(new InterstitialClickListener(this, 1));
        videoView.setMediaData(adsDTO, path, false);
        volumeIcon = new ImageView(this);
        volumeIcon.setImageResource(R.drawable.tn_volume_on);
        // The cast holds because showAd below makes this video view adView before the icon can be
        // tapped.
        volumeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AdVideoView) adView).toggleVolume();
            }
        });
        closeButton.setOnClickListener(new InterstitialClickListener(this, 2));
        showAd(videoView);
        // Added after showAd so the icon is drawn above the video, since FrameLayout draws later
        // children on top.
        adContainer.addView(volumeIcon, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    private void showAd(View view) {
        // The material is kept in adView for Renderer and onClickUrlUpdated. The mark and close
        // control are added after it so they sit on top.
        adView = view;
        adContainer.addView(view, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        adContainer.addView(badgeView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        adContainer.addView(closeButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        // View.post queues the three runnables on the UI thread in posting order, so both
        // InterstitialTask runs happen before the impression is reported and closeable turns true.
        adContainer.post(new InterstitialTask(this, 1));
        adContainer.post(new InterstitialTask(this, 0));
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                impressionListener.onImpression(adsDTO);
                closeable = true;
            }
        });
    }

    public void performAction(Runnable action) {
        // Any pending action is cleared before the given one runs, so it can't also run later.
        pendingAction = null;
        action.run();
    }

    // 点击广告或关闭按钮（tag 为 ad_close）
    public void handleClick(View view) {
        // A null tag doesn't match. Any view not tagged ad_close, including adView (which this
        // class never tags), is therefore an ad click: the click action runs, then _click is
        // broadcast.
        if ("ad_close".equals(view.getTag())) {
            sendEvent("_close", new Intent());
            return;
        }
        AdActions.handleAdClick(this, adsDTO, false, true, touchPoints);
        sendEvent("_click", new Intent());
    }

    // 页面跳转更新了点击地址，按点击处理
    public static void onClickUrlUpdated(TAdInterstitialActivity activity) {
        activity.handleClick(activity.adView);
    }

    public void onPageLoadFailed() {
        // Code -1 goes out as _error, and the screen then closes without a _close event.
        showError(-1, "ad page load failed");
        finish();
    }

    public void showError(int code, String message) {
        sendEvent("_error", new Intent().putExtra(FullScreenAd.EXTRA_CODE, code).putExtra(FullScreenAd.EXTRA_MESSAGE, message));
    }

    // 广告事件以广播回到广告对象
    public void sendEvent(String event, Intent intent) {
        // The action is eventAction plus the suffix, for example eventAction + "_click".
        // setPackage keeps the broadcast within this app.
        sendBroadcast(intent.setAction(eventAction + event).setPackage(getPackageName()));
    }

    @Override
    public void onBackPressed() {
        // Back acts as a tap on the close control, running whatever listener it has.
        if (closeable) {
            closeButton.performClick();
        }
    }

    /**
     * Sizes the ad view to its material inside the container and applies the ad's display rule
     * to the mark and the close control.
     */
    public final class Renderer {
        /**
         * The view is resized only when both sides are positive, which also avoids dividing by
         * zero. Example: a container 1080 wide and a 1200×628 material give 1080 × 628 / 1200 =
         * 565 in int math, kept if containerHeight is larger.
         */
        public void render(AdDisplayRule rule, int width, int height, int containerHeight) {
            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams params = adView.getLayoutParams();
                params.height = Math.min(containerHeight, adContainer.getMeasuredWidth() * height / width);
                adView.setLayoutParams(params);
            }
            badgeView.applyDisplayRule(rule, 0);
            ((AdCloseView) closeButton).updateImageDrawable(rule, AdCloseView.CloseImageType.CLOSE);
        }
    }
}
