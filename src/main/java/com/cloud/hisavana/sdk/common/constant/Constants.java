/*
 * SDK-wide constants: the USD currency code and the AdDisplayRule choices.
 */
package com.cloud.hisavana.sdk.common.constant;

public final class Constants {
    public static final class CURRENCY {
        public static final String USD = "USD";
    }

    // 广告角标、关闭按钮的展示规则
    public enum AdDisplayRule {
        UNIVERSAL,
        RU
    }
}
