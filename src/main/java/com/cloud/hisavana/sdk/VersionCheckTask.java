/*
 * Decides from its four fields whether the default ads must be requested. When they must, it
 * records the try in Preferences and posts an AdRequest whose body names the version, with a
 * PostStringCallback handling the reply. The try counter is stored under the version number
 * written as a string.
 */
package com.cloud.hisavana.sdk;

import android.net.Uri;

import com.cloud.hisavana.net.RequestParams;

import java.util.HashMap;
import java.util.Map;

import prefs.Preferences;
import request.AdRequest;

/**
 * Decides whether the default ads must be fetched: when the config names a version that is not
 * stored yet, or whose save did not finish, up to three tries per version.
 */
public final class VersionCheckTask implements Runnable {
    public final long version;
    public final long localVersion;
    public final int times;
    public final boolean saved;

    public VersionCheckTask(long version, long localVersion, int times, boolean saved) {
        this.version = version;
        this.localVersion = localVersion;
        this.times = times;
        this.saved = saved;
    }

    @Override
    public void run() {
        // A non-positive version needs nothing, and neither does the stored version once its save
        // finished. Version 12 with localVersion 12 but saved false still goes on to request.
        if (version <= 0 || (version == localVersion && saved)) {
            AdLogger.getInstance().log(3, "DefaultAdManager", "default ads are up to date");
            return;
        }
        // 同一版本最多请求3次
        if (times >= 3) {
            AdLogger.getInstance().log(3, "DefaultAdManager", "default ad version " + version + " tried " + times + " times");
            return;
        }
        // The try is recorded before the request is sent, so a failed request still counts. For
        // example, times 2 stores 3.
        Preferences.instance.putInt(String.valueOf(version), times + 1);
        // Appends the defaultAd path segment to the configured request url. The same string is
        // captured by urlSupplier and by the callback.
        final String url = Uri.parse(AdConfig.config.getRequestUrl()).buildUpon().appendPath("defaultAd").build().toString();
        Map<String, Object> body = new HashMap<>();
        body.put("version", version);
        RequestParams params = new RequestParams();
        params.bodyParams = body;
        AdRequest request = new AdRequest();
        request.urlSupplier = () -> url;
        request.body = params;
        request.listener = new PostStringCallback(url, params, "DefaultAdManager");
        request.execute();
    }
}
