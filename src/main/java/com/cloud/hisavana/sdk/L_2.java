package com.cloud.hisavana.sdk;

/**
 * Releases an ad on the main thread. kind tells who posted it: 0 a banner M_2, 1 a banner view,
 * 5 a native loader.
 */
public final class L_2 implements Runnable {
    public final BaseAd ad;
    public final int kind;

    public L_2(BaseAd ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void run() {
        ad.destroy();
    }
}
