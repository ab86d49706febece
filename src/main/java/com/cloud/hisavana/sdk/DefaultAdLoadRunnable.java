package com.cloud.hisavana.sdk;

import result.NetworkUtils;

public final class DefaultAdLoadRunnable implements Runnable {
    public final DefaultAdRepository.LoadTask task;

    public DefaultAdLoadRunnable(DefaultAdRepository.LoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        NetworkUtils.post(task.callback);
    }
}
