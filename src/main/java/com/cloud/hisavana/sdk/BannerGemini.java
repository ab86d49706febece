/*
 * Builds a banner's views on each show and reports to the banner's fillCallback. show swaps the
 * container's children for one horizontal row holding the mark, a body and an optional close
 * control, where the body is a WebView for adm content and a title text otherwise, and then
 * reports the impression. Clicks reach performClick, which opens the landing page with the down
 * and up fields as they are at that moment.
 */
package com.cloud.hisavana.sdk;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import app.tornetra.view.AdContainerView;
import click.ClickState;
import click.ClickTracker;
import task.ClickAction;

/**
 * Draws a banner's ad in its view: the "Ad" mark, the ad (its adm page in a WebView, else its
 * title), and a close control unless hidden. A tap on the mark opens the ad choice page, a tap on
 * the ad is a click, the close control closes the banner.
 */
public final class BannerGemini {
    public final BannerAd banner;
    public final ImpressionCallback impressionListener;
    // 正在展示的广告
    public AdsDTO ad;
    public BannerCallback callback;
    // adm 广告：点击由页面跳转触发
    public ClickTracker gestureDetector;
    public float downX;
    public float downY;
    public float upX;
    public float upY;

    public BannerGemini(BannerAd banner) {
        this.banner = banner;
        this.impressionListener = new ImpressionCallback(this);
    }

    public void show() {
        final AdContainerView container = banner.containerView;
        // Without a container or a filled ad, show does nothing, so no impression is reported.
        if (container == null || banner.currentAd == null) {
            return;
        }
        // The ad is copied from the banner so that clicks use the ad that was drawn, even if
        // currentAd changes later.
        ad = banner.currentAd;
        container.removeAllViews();
        LinearLayout row = new LinearLayout(container.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        TextView mark = new TextView(container.getContext());
        mark.setText("Ad");
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(Color.rgb(0xF5, 0x9E, 0x0B));
        mark.setOnClickListener(new AdClickListener(this, 0));
        row.addView(mark);
        View body;
        // A non-empty adm takes the WebView path; only this path sets gestureDetector and
        // callback.
        if (!TextUtils.isEmpty(ad.getAdm())) {
            gestureDetector = new ClickTracker(container.getContext(), new ClickState());
            callback = new BannerCallback() {
                @Override
                public void onRenderError() {
                    AdLogger.getInstance().log(3, "BannerGemini", "banner adm render error");
                    container.removeAllViews();
                    // A render error removes the whole banner row and reports
                    // ERROR_AD_MATERIAL_TAKE_FAILED as an ad error.
                    banner.fillCallback.onAdError(TaErrorCode.ERROR_AD_MATERIAL_TAKE_FAILED);
                }
            };
            WebView webView = new WebView(container.getContext());
            ClickAction clickAction = new ClickAction(webView);
            // The client gets a one-element boolean array, a mutable flag it can keep, and the
            // same ClickAction as the touch listener.
            webView.setWebViewClient(new BannerWebViewClient(this, clickAction, new boolean[1]));
            webView.setOnTouchListener(new AdTouchListener(this, clickAction));
            webView.loadDataWithBaseURL(null, ad.getAdm(), "text/html", "utf-8", null);
            body = webView;
        } else {
            TextView title = new TextView(container.getContext());
            title.setText(ad.getAdCreativeId());
            title.setTextColor(Color.BLACK);
            title.setOnTouchListener(new AdTouchRecorder(this, 0));
            title.setOnClickListener(new AdClickListener(this, 1));
            body = title;
        }
        // Width 0 with weight 1 lets the body take all the space left by the mark and the close
        // control.
        row.addView(body, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (!banner.hideAdCloseView) {
            TextView close = new TextView(container.getContext());
            close.setText("Close");
            close.setTextColor(Color.BLACK);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container is cleared before the listener is told, so the listener sees
                    // it empty.
                    container.removeAllViews();
                    banner.fillCallback.onBannerClosed(container);
                }
            });
            row.addView(close);
        }
        container.addView(row);
        // The impression is reported on every successful show, before any user action.
        impressionListener.onImpression(ad);
        banner.fillCallback.onAdImpression();
    }

    public static void onViewClicked(BannerGemini owner, View view) {
        performClick(owner, new ClickAction(view));
    }

    // 点击广告：打开落地页，带上按下和抬起的位置
    public static void performClick(BannerGemini owner, ClickAction clickAction) {
        if (owner.ad == null) {
            return;
        }
        View view = clickAction.view;
        // The click is always opened outside the app as an ordinary click, since adChoice and
        // inApp are false; width and height come from the clicked view.
        AdActions.handleAdClick(view.getContext(), owner.ad, false, false,
                new DownUpPointBean(owner.downX, owner.downY, owner.upX, owner.upY, view.getWidth(), view.getHeight()));
        // Reported even when handleAdClick found no url or no activity, because it only logs those
        // cases.
        owner.banner.fillCallback.onAdClicked();
    }
}
