/*
 * Gson TypeToken subclass whose generic supertype records List<? extends AdsDTO> for JSON
 * conversion.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AdsDtoListType extends TypeToken<List<? extends AdsDTO>> {
    public AdsDtoListType() {
    }
}
