/*
 * Abstract unit of work whose perform() runs synchronously on the calling thread through
 * runDeferred.
 */
package com.cloud.hisavana.sdk;

/**
 * Work handed to a later point, run by TaskRunnable type 0.
 */
public abstract class DeferredAction {
    public abstract void perform();

    public static void runDeferred(DeferredAction action) {
        action.perform();
    }
}
