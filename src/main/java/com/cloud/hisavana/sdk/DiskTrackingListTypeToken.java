/*
 * Gson type token that keeps the generic type List<? extends DiskTrackingBean> for deserialising
 * JSON into that list.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class DiskTrackingListTypeToken extends TypeToken<List<? extends DiskTrackingBean>> {
}
