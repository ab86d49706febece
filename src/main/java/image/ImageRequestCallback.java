/*
 * Subclasses get either onRequestSuccess with a code and an AdImage, or onRequestError with a
 * TaErrorCode. ImageDownloader passes its own type argument through as that code. source is fixed
 * at construction.
 */
package image;

import com.cloud.hisavana.sdk.common.bean.AdImage;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

/**
 * The result of one material download, told on the main thread.
 */
public abstract class ImageRequestCallback {
    // 下载来源
    public final int source;

    public ImageRequestCallback(int source) {
        this.source = source;
    }

    public abstract void onRequestSuccess(int code, AdImage adImage);

    public abstract void onRequestError(TaErrorCode taErrorCode);
}
