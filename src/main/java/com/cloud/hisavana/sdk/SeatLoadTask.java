/*
 * Reads the stored ads for one seat id and hands them to the transport executor inside an AdTask.
 * Mode 0 wraps them for an OfflineAdTask as AdTask mode 1. Any other mode wraps them for a
 * ThreadPool as AdTask mode 0, which may instead send a fresh request.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;

import result.HttpTransport;
import offline.ThreadPool;

import java.util.List;

public final class SeatLoadTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final ConfigCodeSeatDTO seat;

    public SeatLoadTask(Object owner, ConfigCodeSeatDTO seat, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.seat = seat;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                OfflineAdTask task = (OfflineAdTask) owner;
                ConfigCodeSeatDTO data = seat;
                // Both modes run the same query with the same fixed arguments; only the AdTask
                // they build differs.
                List<AdsDTO> adsDTOS = SharedHolder.instance.queryAdsByCodeSeatId(data.getCodeSeatId(), true, null, true);
                AdTask adTask = new AdTask(task, adsDTOS, data, 1);
                HttpTransport.instance.execute(adTask);
                return;
            default:
                ThreadPool threadPool = (ThreadPool) owner;
                ConfigCodeSeatDTO data1 = seat;
                List<AdsDTO> adsDTOS1 = SharedHolder.instance.queryAdsByCodeSeatId(data1.getCodeSeatId(), true, null, true);
                // This uses the other AdTask constructor, where mode comes second and the ad list
                // goes into extra.
                AdTask adTask1 = new AdTask(threadPool, 0, data1, adsDTOS1);
                HttpTransport.instance.execute(adTask1);
                return;
        }

    }
}
