/*
 * The boxed Boolean switches are null when absent, while abTestEnable falls back to false, so
 * callers must tell null apart from false; the strings are null when absent.
 */
package com.cloud.hisavana.sdk.data.bean.response;

import java.util.List;

/**
 * The whole cloud config: its version, the ad server url, the switches and the code seats.
 */
public class ConfigTotalDTO {
    private String cloudControlVersion;
    private String sspUrl;
    private boolean abTestEnable;
    private Boolean preConnectEnable;
    private Boolean antifraudPowerEnable;
    private String antifraudSubfunctionControl;
    // 默认广告版本
    private long defaultAdVersion;
    /**
     * null, not empty, when the json has no code seat list.
     */
    private List<ConfigCodeSeatDTO> codeSeats;

    public String getCloudControlVersion() { return cloudControlVersion; }
    public String getSspUrl() { return sspUrl; }
    public boolean getAbTestEnable() { return abTestEnable; }
    public Boolean getPreConnectEnable() { return preConnectEnable; }
    public Boolean getAntifraudPowerEnable() { return antifraudPowerEnable; }
    public String getAntifraudSubfunctionControl() { return antifraudSubfunctionControl; }
    public long getDefaultAdVersion() { return defaultAdVersion; }
    public List<ConfigCodeSeatDTO> getCodeSeats() { return codeSeats; }
}
