/*
 * Walks a linked chain of stored tracking beans. start posts a load pass to the single-thread
 * dispatcher; process records the bean as current and sends its url, and onDone moves on to that
 * bean's next link or clears running when the chain ends. The running flag is the only guard, so a
 * start during a pass does nothing, and it stays set until the last onDone.
 */
package tracking;

import com.cloud.hisavana.sdk.AdUrlBuilder;
import com.cloud.hisavana.sdk.DiskTrackingCallback;
import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean;
import com.unity3d.services.ads.gmascar.managers.SwitchedTaskRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

import provider.CloudCallback;
import result.TaskDispatcher;

/**
 * Retries the stored tracking urls one after another. A pass loads them all (SwitchedTaskRunnable
 * kind 16); only one pass runs at a time.
 */
public final class DiskTrackingQueue implements CloudCallback {
    public static final DiskTrackingQueue instance = new DiskTrackingQueue();
    // 最大重试次数
    public final int maxRetryTimes = 3;
    public final AtomicBoolean running = new AtomicBoolean(false);
    private volatile DiskTrackingBean current;

    // 没有在重试时开始新一轮
    public void start() {
        if (running.compareAndSet(false, true)) {
            TaskDispatcher.instance.post(new SwitchedTaskRunnable(this, 16));
        }
    }

    public void process(DiskTrackingBean bean) {
        current = bean;
        AdUrlBuilder.send(bean.getUrl(), new DiskTrackingCallback(bean, this));
    }

    @Override
    public void onDone() {
        // A null current, an onDone before any process, also ends the pass.
        DiskTrackingBean next = current == null ? null : current.getNext();
        if (next != null) {
            process(next);
        } else {
            running.set(false);
        }
    }
}
