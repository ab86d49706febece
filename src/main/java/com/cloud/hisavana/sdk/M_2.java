package com.cloud.hisavana.sdk;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A banner ad loaded without a view of its own.
 */
public final class M_2 extends F_2 {
    public M_2(String codeSeatId) {
        super(2, codeSeatId);
        O = new CopyOnWriteArrayList();
        I = new BannerGemini(this);
    }

    // 加载广告
    public void t() {
        postLoadTask();
    }
}
