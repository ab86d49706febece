/*
 * Handles the result of sending one stored tracking record. Success posts a SwitchedTaskRunnable
 * of kind 17 for the record, and a retryable failure raises its retry count and either posts that
 * same task at the limit or posts a RetryTask. Every outcome calls the callback's onDone so the
 * caller can continue.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean;
import com.unity3d.services.ads.gmascar.managers.SwitchedTaskRunnable;

import callback.TrackingCallback;
import result.TaskDispatcher;
import provider.CloudCallback;
import tracking.DiskTrackingQueue;

public final class DiskTrackingCallback extends TrackingCallback {
    public final DiskTrackingBean trackingBean;
    public final CloudCallback callback;

    public DiskTrackingCallback( final DiskTrackingBean trackingBean,  final CloudCallback callback) {
        super();
        this.trackingBean = trackingBean;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        final SwitchedTaskRunnable diskTaskRunnable = new SwitchedTaskRunnable(this.trackingBean, 17);
        TaskDispatcher.instance.post(diskTaskRunnable);
        this.callback.onDone();
    }

    @Override
    public final void onFailure(final int code, final String str) {
        // Codes below 480 and code 1027 count as retryable; e.g. 404 or 1027 raises the retry
        // count, while 500 goes straight to onDone with no change.
        if (code < 480 || code == 1027) {
            final DiskTrackingQueue instance = DiskTrackingQueue.instance;
            // A null record skips counting but still signals onDone.
            if (trackingBean != null) {
                trackingBean.getRetryTimes().addAndGet(1);
                // With maxRetryTimes 3, the third failure reaches 3 and takes the same path as
                // success; earlier failures post a RetryTask of kind 4.
                if (trackingBean.getRetryTimes().get() >= instance.maxRetryTimes) {
                    final SwitchedTaskRunnable diskTaskRunnable = new SwitchedTaskRunnable(trackingBean, 17);
                    TaskDispatcher.instance.post(diskTaskRunnable);
                }
                else {
                    final RetryTask executor = new RetryTask(trackingBean, 4);
                    TaskDispatcher.instance.post(executor);
                }
            }
            // The record stays for the next pass unless it was deleted above; the queue moves on.
            this.callback.onDone();
        }
        else {
            this.callback.onDone();
        }
    }
}
