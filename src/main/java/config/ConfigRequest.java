/*
 * Carries the failure's details until it runs, then writes one line at level 5, Android's
 * Log.WARN, under the ConfigManager tag. For example, kind 2 with code 500 and tag t logs "config
 * request 2 not done, tag t, code 500".
 */
package config;

import com.cloud.hisavana.sdk.AdLogger;

/**
 * Reports a config request that did not run or failed: kind 1 the cloud config request, kind 2 its
 * result, each with the trigger or status code and the request tag.
 */
public final class ConfigRequest implements Runnable {
    public final String tag;
    public final int code;
    public final int kind;

    public ConfigRequest(String tag, int code, int kind) {
        this.tag = tag;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdLogger.getInstance().log(5, "ConfigManager", "config request " + kind + " not done, tag " + tag + ", code " + code);
    }
}
