package com.cloud.hisavana.sdk;

import listener.AdListener;
import support.Task;

public final class TaskRunnable implements Task, AdImpressionMarker {
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void onRun() {
        // taskType 0 requires a DeferredAction target. Any other value requires an AdListener. A
        // mismatch throws ClassCastException.
        switch (this.taskType) {
            case 0:
                DeferredAction.runDeferred((DeferredAction) this.target);
                break;
            default:
                ((AdListener) this.target).execute();
                break;
        }
    }
}
