package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;

/**
 * The code seat configs delivered by the cloud config. No config server answers in this build,
 * so none are cached and a load builds its default config.
 */
public final class ImpressionReporter {
    public static final ImpressionReporter instance = new ImpressionReporter();
    public static final ImpressionReporter provider = instance;

    public boolean hasCachedConfigs() {
        return false;
    }

    public ConfigCodeSeatDTO getConfigById(String codeSeatId) {
        return null;
    }

    public ConfigCodeSeatDTO getCodeSeat(String codeSeatId) {
        return getConfigById(codeSeatId);
    }

    // 更新曝光次数
    public void recordImpression(String codeSeatId) {
    }
}
