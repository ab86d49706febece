package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;

/**
 * Gets the default ads read for a load. TaskRunnable implements it.
 */
public interface AdImpressionMarker {
    void onResult(ArrayList<AdsDTO> ads);
}
