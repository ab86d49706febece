/*
 * A reply parsed without a code field keeps 0, the success code, and without data it keeps null.
 */
package com.cloud.hisavana.sdk.data.bean.response;

/**
 * The cloud config server's answer: a code (0 is success), a message and the config.
 */
public class ConfigResponseBody {
    private int code;
    private String message;
    private ConfigTotalDTO data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ConfigTotalDTO getData() { return data; }
}
