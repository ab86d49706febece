package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import typing.TypeHolder;

import java.util.List;

/**
 * Subclassing keeps the List<? extends AdsDTO> type argument available at runtime.
 */
public final class AdsDtoListType extends TypeHolder<List<? extends AdsDTO>> {
    public AdsDtoListType() {
    }
}
