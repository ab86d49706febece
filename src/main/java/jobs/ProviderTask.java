/*
 * When run, inserts its ContentValues through the app context's ContentResolver at the uri held in
 * the manager's ref. The cast throws ClassCastException if ref holds anything else. The insert
 * happens on whatever thread executes this task.
 */
package jobs;

import android.content.ContentValues;
import android.net.Uri;

import app.util.AppUtils;
import cloud.evsarix.CloudProviderManager;

/**
 * kind 29 writes the values through the manager's content provider uri.
 */
public final class ProviderTask implements Runnable {
    public final CloudProviderManager manager;
    public final int kind;
    public final ContentValues values;

    public ProviderTask(CloudProviderManager manager, int kind, ContentValues values, boolean flag) {
        this.manager = manager;
        this.kind = kind;
        this.values = values;
    }

    @Override
    public void run() {
        AppUtils.getContext().getContentResolver().insert((Uri) manager.ref, values);
    }
}
