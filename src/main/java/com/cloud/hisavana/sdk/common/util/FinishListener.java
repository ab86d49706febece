/*
 * A single-method callback, so a lambda can implement it.
 */
package com.cloud.hisavana.sdk.common.util;

/**
 * Told once when a countdown reaches zero.
 */
public interface FinishListener {
    void onFinished();
}
