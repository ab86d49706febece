// Stand-in for the outside analytics SDK's sync scheduler (not served, not in this repo). The engine is not
// rebuilt here: a sync only counts that it was asked for.
package sync;

import android.content.Context;

public final class SyncScheduler {
    private static SyncScheduler instance;
    public int syncCount;

    public static synchronized SyncScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new SyncScheduler();
        }
        return instance;
    }

    public void sync() {
        syncCount++;
    }
}
