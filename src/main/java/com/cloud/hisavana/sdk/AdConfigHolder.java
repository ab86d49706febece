/*
 * Holds the cloud config state shared across the SDK and runs the config request. requestConfig
 * raises flag, sends a request to the config path under requestUrl, and on a code-0 answer with
 * data records the time, saves the config and queues the default ad save; every outcome lowers
 * flag again.
 */
package com.cloud.hisavana.sdk;

import android.net.Uri;
import android.util.Log;

import com.cloud.hisavana.net.NetGroup;
import com.cloud.hisavana.net.impl.StringCallback;
import com.cloud.hisavana.sdk.data.bean.response.ConfigResponseBody;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch.DispatchTask;
import prefs.Preferences;
import request.AdRequest;
import result.HttpTransport;
import result.TaskDispatcher;

/**
 * The SDK's cloud config state: the ad request url, the config version and when the config was
 * last requested, and the refresh that fetches the code seat configs.
 */
public final class AdConfigHolder {
    // 是否正在请求云控
    public AtomicBoolean flag;
    public String requestUrl;
    public String sspUrl;
    public String cloudControlVersion;
    public boolean showRuStyle;
    // 上次请求云控的时间
    public long requestTime;
    // 请求云控的间隔
    public long interval;

    public String getRequestUrl() {
        return requestUrl;
    }

    // 网络库的请求选项：是否走备用域名
    public Object requestOption() {
        return NetGroup.abTestEnabled;
    }

    /**
     * Asks for a cloud config refresh; trigger 3 follows a load. The refresh requests the config
     * only when none is stored, its version changed or the interval has passed.
     */
    public void markLoaded(int trigger) {
        // Returns at once; the dispatcher runs the posted task with this holder and the trigger
        // later.
        TaskDispatcher.instance.post(new DispatchTask(this, trigger, null, 6));
    }

    // 请求云控配置，成功后保存代码位配置
    public void requestConfig(final int configType, String configFile) {
        // Raised before the request is built and cleared in both callbacks, so readers see a
        // request in flight for its whole life.
        flag.set(true);
        AdLogger.getInstance().log(Log.DEBUG, "ConfigManager", "request cloud config, type " + configType + ", file " + configFile);
        AdRequest request = new AdRequest();
        // Built lazily from requestUrl as it is when the request runs; a base ending in /api with
        // type 3 gives /api/config?configType=3.
        request.urlSupplier = () -> Uri.parse(getRequestUrl()).buildUpon().appendPath("config")
                .appendQueryParameter("configType", String.valueOf(configType)).build().toString();
        request.listener = new StringCallback(2) {
            @Override
            public void onSuccess(int code, String response) {
                try {
                    ConfigResponseBody body = GsonUtil.fromJson(response, ConfigResponseBody.class);
                    // Anything other than code 0 with data logs the raw answer and changes no
                    // stored state.
                    if (body != null && body.getCode() == 0 && body.getData() != null) {
                        // Kept in memory and in preferences under requestConfigTime, so it
                        // outlasts a restart.
                        requestTime = System.currentTimeMillis();
                        Preferences.instance.putLong("requestConfigTime", requestTime);
                        // The config is saved on this callback's thread, before the default ad
                        // save is handed to HttpTransport.
                        new CloudConfigSaveTask(new CloudConfigRequest(AdConfigHolder.this, configType), body, body.getData()).run();
                        HttpTransport.instance.execute(new DefaultAdSaveTask(body.getData().getDefaultAdVersion()));
                    } else {
                        AdLogger.getInstance().error("ConfigManager", "cloud config failed: " + response);
                    }
                } catch (GsonUtil.GsonParseException e) {
                    AdLogger.getInstance().error("ConfigManager", Log.getStackTraceString(e));
                } finally {
                    flag.set(false);
                }
            }

            @Override
            public void onFailure(int code, String response, Throwable ex) {
                // A failed request only clears flag, so requestTime keeps its old value.
                AdLogger.getInstance().error("ConfigManager", "cloud config request failed, code " + code);
                flag.set(false);
            }
        };
        request.execute();
    }

    /**
     * Only logs; a null collection is logged as count 0.
     */
    public static void updateCodeSeats(int configType, Collection<?> codeSeats) {
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "code seats updated, type " + configType + ", count " + (codeSeats == null ? 0 : codeSeats.size()));
    }
}
