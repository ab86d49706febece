/*
 * Runs its VersionCheckTask and turns any Exception it throws into a stack trace logged under the
 * DefaultAdManager tag.
 */
package com.cloud.hisavana.sdk;

import android.util.Log;

/**
 * Runs a version check on the transport thread; a failure is logged, not thrown.
 */
public final class VersionCheckRunnable implements Runnable {
    public final VersionCheckTask task;

    public VersionCheckRunnable(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only Exception is caught, so an Error thrown by the task still propagates.
        try {
            task.run();
        } catch (Exception e) {
            AdLogger.getInstance().error("DefaultAdManager", Log.getStackTraceString(e));
        }
    }
}
