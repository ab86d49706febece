package com.cloud.hisavana.sdk.common.util;

import com.cloud.hisavana.sdk.MediaLoadCallback;
import com.cloud.hisavana.sdk.OfflineAdProvider;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import download.ImageDownloader;

public final class MaterialUtil {
    // 下载视频广告的主视频，结果计入加载状态
    public static void loadVideo(OfflineAdProvider listener, AdsDTO dto) {
        ImageDownloader.downloadImage(dto.getVideoInfo().getMainAd().getMediaResource(), dto, 4, false, new MediaLoadCallback(1, listener.state, dto));
    }
}
