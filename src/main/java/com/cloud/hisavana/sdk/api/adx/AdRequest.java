package com.cloud.hisavana.sdk.api.adx;

/**
 * Extra settings of an ad request; the banner view ignores it.
 */
public class AdRequest {
}
