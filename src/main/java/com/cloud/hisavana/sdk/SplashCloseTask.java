package com.cloud.hisavana.sdk;

import android.view.ViewGroup;

/**
 * Mode 0 closes the splash ad; any other mode removes the views of the splash container.
 */
public final class SplashCloseTask implements Runnable {

    /** 0 = close the splash ad, otherwise = remove the container views */
    public final int mode;
    public final SplashAdController owner;

    public SplashCloseTask(SplashAdController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 is the controller's closeRunnable; mode 1 is posted to the container after a load
        // and on cleanup.
        switch (this.mode) {
            case 0: {
                AdLogger.getInstance().log(3, "TranSplash", "closeAdRunnable all time is end");
                this.owner.closeSplash();
                break;
            }
            default: {
                // Remove views from container
                ViewGroup container = this.owner.containerLayout;
                // A null container leaves nothing to remove, so the task does nothing.
                if (container != null) {
                    container.removeAllViews();
                }
                break;
            }
        }
    }
}
