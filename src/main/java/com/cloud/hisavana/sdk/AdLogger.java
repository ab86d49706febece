/*
 * Lazily creates one AdLogger shared by the SDK, and reads once at class load whether the "ADSDK"
 * tag is loggable at debug level.
 */
package com.cloud.hisavana.sdk;

import android.util.Log;

import result.BaseLogger;

public final class AdLogger extends BaseLogger {
    public static AdLogger instance;
    public static final boolean debuggable = Log.isLoggable("ADSDK", Log.DEBUG);

    public static synchronized AdLogger getInstance() {
        if (instance == null) {
            synchronized (AdLogger.class) {
                if (instance == null)
                    instance = new AdLogger();
            }
        }
        return instance;
    }

}
