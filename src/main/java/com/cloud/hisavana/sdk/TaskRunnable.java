package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import result.Task;

public final class TaskRunnable implements Task, AdImpressionMarker {
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void onRun() {
        // taskType 0 requires a DeferredAction target. Any other value is the default ad callback
        // of a BaseAd: the default source is done, and no default ad came.
        switch (this.taskType) {
            case 0:
                DeferredAction.runDeferred((DeferredAction) this.target);
                break;
            default:
                BaseAd ad = (BaseAd) this.target;
                ad.defaultLoadStatus = BaseAd.REQUEST_FINISH;
                ad.handleLoadError(TaErrorCode.ERROR_AD_DATA_IS_NULL, 3);
                break;
        }
    }
}
