package com.cloud.hisavana.sdk.common.constant;

public final class Constants {
    public static final class CURRENCY {
        public static final String USD = "USD";
    }
}
