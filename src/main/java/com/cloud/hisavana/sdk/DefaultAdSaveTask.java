/*
 * Reads the default-ad state from the shared Preferences: whether the default file save finished,
 * a counter stored under the version number as its key, and the local version. It logs these
 * against the given version, then wraps them in a VersionCheckTask inside a VersionCheckRunnable
 * and posts that to HttpTransport's handler.
 */
package com.cloud.hisavana.sdk;

import prefs.Preferences;
import result.HttpTransport;

public final class DefaultAdSaveTask implements Runnable {
    public final long version;

    public DefaultAdSaveTask(long version) {
        this.version = version;
    }

    @Override
    public final void run() {
        Preferences instance = Preferences.instance;
        boolean exists = instance.getBoolean("default_file_save_finished", false);
        int times = instance.getInt(String.valueOf(version), 0);
        long localVersion = instance.getLong("default_local_version", 0L);
        AdLogger.getInstance().log(3, "DefaultAdManager", "defaultVersion is " + version + ",  local version is " + localVersion + " , times is " + times);
        VersionCheckTask check = new VersionCheckTask(version, localVersion, times, exists);
        VersionCheckRunnable task = new VersionCheckRunnable(check);
        HttpTransport.instance.postToHandler(task);
    }
}
