package com.cloud.hisavana.sdk;

import android.util.Log;

import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK's cloud config state: the ad request url and the config refresh flag.
 */
public final class AdConfigHolder {
    // 是否正在请求云控
    public AtomicBoolean flag;
    public String requestUrl;
    public String sspUrl;
    public String cloudControlVersion;
    public boolean showRuStyle;

    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * Asks for a cloud config refresh; trigger 3 follows a load. No config server is reached from
     * this build, so the request is only logged.
     */
    public void markLoaded(int trigger) {
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "cloud config request, trigger " + trigger);
    }

    public static void updateCodeSeats(int configType, List<ConfigCodeSeatDTO> codeSeats) {
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "code seats updated, type " + configType + ", count " + (codeSeats == null ? 0 : codeSeats.size()));
    }
}
