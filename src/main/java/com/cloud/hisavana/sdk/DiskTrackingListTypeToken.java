package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean;

import java.util.List;

import types.TypeHolder;

public final class DiskTrackingListTypeToken extends TypeHolder<List<? extends DiskTrackingBean>> {
}
