/*
 * Singleton that records one more show of a code seat by delegating to
 * CloudProviderManager.updateShowTimes.
 */
package com.cloud.hisavana.sdk;

import cloud.evsarix.CloudProviderManager;

/**
 * Another name of the code seat config cache, {@link CloudProviderManager#getInstance()}.
 */
public final class ImpressionReporter {
    public static final ImpressionReporter instance = new ImpressionReporter();

    // 更新曝光次数
    public void recordImpression(String codeSeatId) {
        CloudProviderManager.getInstance().updateShowTimes(codeSeatId);
    }
}
