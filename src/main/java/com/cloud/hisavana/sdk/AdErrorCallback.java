/*
 * Handles a failed tracking send for one ad. It stores the failed string as a DiskTrackingBean
 * tagged with the ad's UUID, then posts a DiskTrackingTask to TaskDispatcher so it can be retried.
 * Success is ignored, and a null ad skips everything.
 */
package com.cloud.hisavana.sdk;

import android.text.TextUtils;

import callback.TrackingCallback;

import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import result.TaskDispatcher;

import tracking.DiskTrackingQueue;
import tracking.DiskTrackingTask;

public final class AdErrorCallback extends TrackingCallback {
    public final AdsDTO adsDto;

    public AdErrorCallback(AdsDTO dto) {
        this.adsDto = dto;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure(int i, String s) {
        AdsDTO dto = this.adsDto;
        if (dto != null) {
            DiskTrackingTask task = null;
            if (dto.getDspType() == 2) {
                // For dspType 2, every check here must pass before a retry is queued: non-empty s,
                // a download ad, a code of at least 480 but not 1027, and retry enabled; code 479,
                // for example, returns.
                if (TextUtils.isEmpty(s) || !dto.isDownloadAd() || i < 480 || i == 1027 || !dto.getAdxAscribeRetryEnable()) {
                    return;
                }
                final DiskTrackingBean bean = new DiskTrackingBean(s);
                bean.setUUID(dto.getUuid());
                DiskTrackingQueue queue = DiskTrackingQueue.instance;
                task = new DiskTrackingTask(queue, bean, 0);
            } else if (!TextUtils.isEmpty(s) && i >= 480 && i != 1027) {
                final DiskTrackingBean bean = new DiskTrackingBean(s);
                bean.setUUID(dto.getUuid());
                DiskTrackingQueue queue = DiskTrackingQueue.instance;
                task = new DiskTrackingTask(queue, bean, 0);
            }
            if (task != null) {
                TaskDispatcher.instance.post(task);
            }
        }
    }
}
