/*
 * When run, takes the BaseAd held in the task's payload and calls loadWithConfig with the config
 * captured at construction. The cast throws ClassCastException if payload holds anything else. The
 * config is passed as given, null included.
 */
package provider;

import com.cloud.hisavana.sdk.BackgroundTask;
import com.cloud.hisavana.sdk.BaseAd;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;

/**
 * Continues a load on the main thread once its code seat config has been read (kind 6).
 */
public final class DispatchTask implements Runnable {
    public final BackgroundTask task;
    public final int kind;
    public final ConfigCodeSeatDTO config;
    public final boolean flag;

    public DispatchTask(BackgroundTask task, int kind, ConfigCodeSeatDTO config, boolean flag) {
        this.task = task;
        this.kind = kind;
        this.config = config;
        this.flag = flag;
    }

    @Override
    public void run() {
        ((BaseAd) task.payload).loadWithConfig(config);
    }
}
