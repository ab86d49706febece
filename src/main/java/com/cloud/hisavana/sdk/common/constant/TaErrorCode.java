/*
 * Code and message pair. The shared constants group codes by thousands: 1xxx network, 2xxx ad data
 * and fill, 3xxx material, 4xxx code seat config.
 */
package com.cloud.hisavana.sdk.common.constant;

/**
 * The SDK's error: a code and a message.
 */
public class TaErrorCode {
    public static final TaErrorCode ERROR_NETWORK_NOT_CONNECTED = new TaErrorCode(1002, "network is not connected");
    public static final TaErrorCode ERROR_AD_DATA_IS_NULL = new TaErrorCode(2000, "ad data is null");
    public static final TaErrorCode ERROR_TAKE_AD_FAILED = new TaErrorCode(2001, "no ad to fill");
    public static final TaErrorCode ERROR_AD_MATERIAL_TAKE_FAILED = new TaErrorCode(3001, "ad material take failed");
    public static final TaErrorCode ERROR_STORE_MATERIAL_TAKE_FAILED = new TaErrorCode(3002, "store material take failed");
    public static final TaErrorCode ERROR_ZIP_MATERIAL_DECOMPRESS_FAILED = new TaErrorCode(3003, "zip material decompress failed");
    public static final TaErrorCode ERROR_AD_UNIT_CONFIG_IS_EMPTY = new TaErrorCode(4011, "code seat config is empty");
    public static final TaErrorCode ERROR_AD_IMPRESSION_LIMIT = new TaErrorCode(4013, "code seat show count reached its limit");

    /**
     * The fields are final, so no caller can change the shared constants.
     */
    public final int errorCode;
    public final String errorMessage;

    public TaErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // ERROR_TAKE_AD_FAILED prints as TaErrorCode{2001, no ad to fill}.
        return "TaErrorCode{" + errorCode + ", " + errorMessage + "}";
    }
}
