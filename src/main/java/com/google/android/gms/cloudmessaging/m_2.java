package com.google.android.gms.cloudmessaging;

import result.NetworkUtils;

/**
 * The SDK's one-shot timer on the main thread: {@link #g()} runs task {@code b} after {@code a}
 * milliseconds, {@link #b()} cancels it.
 */
public final class m_2 {
    public int a;
    public Runnable b;
    private Runnable pending;

    public void g() {
        b();
        final Runnable task = b;
        if (task == null) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                task.run();
            }
        };
        NetworkUtils.postDelayed(pending, a);
    }

    public void b() {
        if (pending != null) {
            NetworkUtils.removeCallbacks(pending);
            pending = null;
        }
    }
}
