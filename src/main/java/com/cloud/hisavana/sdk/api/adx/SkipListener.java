package com.cloud.hisavana.sdk.api.adx;

/**
 * Told when the user skips a splash ad.
 */
public interface SkipListener {
}
