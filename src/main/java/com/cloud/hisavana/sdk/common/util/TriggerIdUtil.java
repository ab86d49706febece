/*
 * Each call returns a fresh random UUID as a string.
 */
package com.cloud.hisavana.sdk.common.util;

import java.util.UUID;

public final class TriggerIdUtil {
    // 每次加载的triggerId
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
