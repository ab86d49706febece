/*
 * Runs on whatever thread takes it and only writes one log line through AdLogger naming its kind;
 * it reads and changes no stored data.
 */
package sync;

import com.cloud.hisavana.sdk.AdLogger;

/**
 * kind 1 follows a failed default ad request: the default ads stay as stored until the next config
 * refresh asks again.
 */
public final class SyncTask implements Runnable {
    public final int kind;

    public SyncTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AdLogger.getInstance().log(3, "DefaultAdManager", "default ad sync " + kind + ": kept the stored default ads");
    }
}
