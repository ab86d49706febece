/*
 * One-shot delayed task posted through NetworkUtils, with at most one run pending at a time.
 */
package com.cloud.hisavana.sdk;

import result.NetworkUtils;

/**
 * The SDK's one-shot timer on the main thread: {@link #start()} runs {@code task} after
 * {@code delayMillis} milliseconds, {@link #cancel()} cancels it.
 */
public final class MainThreadTimer {
    public int delayMillis;
    public Runnable task;
    private Runnable pending;

    public void start() {
        // Restarting cancels the earlier run, so two starts run the task once, delayMillis after
        // the last start.
        cancel();
        // The task is captured now, so changing task later does not affect a run already
        // scheduled.
        final Runnable task = this.task;
        if (task == null) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                // Cleared before the task runs, so cancel() after the run does nothing.
                pending = null;
                task.run();
            }
        };
        NetworkUtils.postDelayed(pending, delayMillis);
    }

    public void cancel() {
        if (pending != null) {
            NetworkUtils.removeCallbacks(pending);
            pending = null;
        }
    }
}
