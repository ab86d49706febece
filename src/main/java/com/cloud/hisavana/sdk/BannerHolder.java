package com.cloud.hisavana.sdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tornetra.view.AdContainerView;

/**
 * Draws a banner's ad in its view: the "Ad" mark, the ad, and a close control unless hidden. A
 * tap on the ad is a click, the close control closes the banner.
 */
public final class BannerHolder {
    public final F_2 ad;
    public final ImpressionCallback impressionListener;

    public BannerHolder(F_2 ad) {
        this.ad = ad;
        this.impressionListener = new ImpressionCallback(this);
    }

    public void show() {
        final AdContainerView container = ad.L;
        if (container == null || ad.J == null) {
            return;
        }
        container.removeAllViews();
        LinearLayout row = new LinearLayout(container.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        TextView mark = new TextView(container.getContext());
        mark.setText("Ad");
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(Color.rgb(0xF5, 0x9E, 0x0B));
        row.addView(mark);
        TextView body = new TextView(container.getContext());
        body.setText(ad.J.getAdCreativeId());
        body.setTextColor(Color.BLACK);
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.fillCallback.onAdClicked();
            }
        });
        row.addView(body, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (!ad.M) {
            TextView close = new TextView(container.getContext());
            close.setText("Close");
            close.setTextColor(Color.BLACK);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.removeAllViews();
                    ad.fillCallback.onBannerClosed(container);
                }
            });
            row.addView(close);
        }
        container.addView(row);
        impressionListener.onImpression(ad.J);
        ad.fillCallback.onAdImpression();
    }
}
