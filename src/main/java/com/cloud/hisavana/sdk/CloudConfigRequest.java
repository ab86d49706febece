/*
 * An immutable pair of the holder and the config type, which AdConfigHolder.requestConfig hands to
 * CloudConfigSaveTask after a successful answer.
 */
package com.cloud.hisavana.sdk;

/**
 * One cloud config request: the config state it updates and the trigger type it was made for.
 */
public final class CloudConfigRequest {
    public final AdConfigHolder configHolder;
    public final int configType;

    public CloudConfigRequest(AdConfigHolder configHolder, int configType) {
        this.configHolder = configHolder;
        this.configType = configType;
    }
}
