/*
 * Callback for one material download of a MaterialDownloadTask, where type picks the material: 0
 * the main image, 1 the icon, 2 the ad choice readiness flag, 3 the store image, and anything else
 * a plain completion. On success, types 0, 1 and 3 mark that AdImage cached before calling
 * checkComplete. On failure, onMaterialFailed is called, except for type 0, which still calls
 * checkComplete. Type 2 only sets setACReady on the ad item and calls neither method, so it never
 * holds up or fails the task.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.bean.AdImage;
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import image.ImageRequestCallback;
import result.NetworkUtils;

public final class NativeAdCallback extends ImageRequestCallback {
    public final MaterialDownloadTask owner;

    @Override
    public final void onRequestError(TaErrorCode error) {
        switch (this.type) {
            case 0: {
                // A failed main image does not fail the task; it counts like a success but is not
                // marked cached.
                this.owner.checkComplete();
                break;
            }
            case 1: {
                MaterialDownloadTask.onMaterialFailed(this.owner);
                break;
            }
            case 2: {
                MaterialDownloadTask manager = this.owner;
                TaNativeInfo taNativeInfo = manager.nativeInfo;
                // Without nativeInfo or its ad item, the result is dropped.
                if (taNativeInfo != null && taNativeInfo.getAdItem() != null) {
                    manager.nativeInfo.getAdItem().setACReady(Boolean.FALSE);
                    break;
                }
                break;
            }
            case 3: {
                MaterialDownloadTask.onMaterialFailed(this.owner);
                break;
            }
            default: {
                MaterialDownloadTask.onMaterialFailed(this.owner);
                break;
            }
        }
    }

    @Override
    public final void onRequestSuccess(int imageType, AdImage adImage) {
        switch (this.type) {
            case 0: {
                MaterialDownloadTask manager = this.owner;
                // nativeInfo and its image are not null-checked here, so both must be set.
                manager.nativeInfo.getImage().setCached(true);
                manager.checkComplete();
                break;
            }
            case 1: {
                MaterialDownloadTask manager = this.owner;
                AdImage iconAdImage = manager.nativeInfo.getIconImage();
                iconAdImage.setCached(true);
                // NetworkUtils.useDrawable decides whether the icon keeps a drawable or a file
                // path; a null result clears the chosen field with null or an empty path.
                if (NetworkUtils.useDrawable()) {
                    if (adImage != null) {
                        iconAdImage.setDrawable(adImage.getDrawable());
                    } else {
                        iconAdImage.setDrawable(null);
                    }
                } else if (adImage != null) {
                    iconAdImage.setFilePath(adImage.getFilePath());
                } else {
                    iconAdImage.setFilePath("");
                }
                manager.checkComplete();
                break;
            }
            case 2: {
                MaterialDownloadTask manager = this.owner;
                TaNativeInfo taNativeInfo = manager.nativeInfo;
                if (taNativeInfo != null && taNativeInfo.getAdItem() != null) {
                    manager.nativeInfo.getAdItem().setACReady(Boolean.TRUE);
                    break;
                }
                break;
            }
            case 3: {
                MaterialDownloadTask manager = this.owner;
                manager.nativeInfo.getStore().setCached(true);
                manager.checkComplete();
                break;
            }
            default: {
                this.owner.checkComplete();
                break;
            }
        }
    }

    public NativeAdCallback(MaterialDownloadTask owner, int type) {
        super(6);
        this.type = type;
        this.owner = owner;
    }

    public final int type;
}
