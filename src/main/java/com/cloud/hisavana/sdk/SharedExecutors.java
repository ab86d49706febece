package com.cloud.hisavana.sdk;

import dispatch.ThreadPool;

public abstract class SharedExecutors {

    /**
     * One pool shared across the SDK, created once when the class loads.
     */
    public static final ThreadPool executor = new ThreadPool(5);

}
