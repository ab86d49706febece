/*
 * Two separate views of connectivity: a cached flag, false until setIsNetAvailable stores a value,
 * and checkNetworkState, which asks the system on each call and does not update the flag.
 */
package com.cloud.hisavana.sdk.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppUtils;

public final class NetStateManager {
    // 最近一次检查到的网络状态
    public static final AtomicBoolean isNetAvailable = new AtomicBoolean(false);

    public static void setIsNetAvailable(boolean available) {
        isNetAvailable.set(available);
    }

    // 当前是否有网络
    public static boolean checkNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives false.
        return info != null && info.isConnected();
    }
}
