/*
 * Runs each download as one task on HttpTransport's single worker thread, so downloads never
 * overlap. The outcome is then posted through NetworkUtils. The cache file is named from the url,
 * and a file already present is reused without any fetch. When the bytes are not a decodable
 * image, success is still reported, with only the file path set.
 */
package download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.cloud.hisavana.net.AdServer;
import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.common.bean.AdImage;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.AppUtils;
import image.ImageRequestCallback;
import result.HttpTransport;
import result.NetworkUtils;

/**
 * Downloads an ad's material through the SDK's network (the ad server) into the app's cache, once
 * per url; an image is also decoded. The callback runs on the main thread.
 */
public final class ImageDownloader {
    /**
     * The name is the hex form of String.hashCode, and negative hashes print as eight unsigned
     * digits, e.g. -1 gives ad_material/ffffffff. A null url throws NullPointerException.
     */
    public static File fileFor(String url) {
        return new File(AppUtils.getContext().getCacheDir(), "ad_material/" + Integer.toHexString(url.hashCode()));
    }

    public static void downloadImage(final String url, AdsDTO dto, final int type, boolean isInteractive, final ImageRequestCallback callback) {
        HttpTransport.instance.execute(new Runnable() {
            @Override
            public void run() {
                AdImage image = null;
                File file = fileFor(url);
                try {
                    // A file already on disk is taken as the material and used without a network
                    // call.
                    if (!file.exists()) {
                        byte[] body = AdServer.instance.material(url);
                        // A null body writes no file, so the exists check below fails and the
                        // callback reports ERROR_AD_MATERIAL_TAKE_FAILED.
                        if (body != null) {
                            // Creates the ad_material folder on first use.
                            file.getParentFile().mkdirs();
                            // try-with-resources closes the stream even when write throws, and the
                            // IOException then reaches the catch below.
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                out.write(body);
                            }
                        }
                    }
                    if (file.exists()) {
                        image = new AdImage();
                        image.setFilePath(file.getPath());
                        // decodeFile returns null for data that is not an image, e.g. a video, and
                        // the AdImage then carries only its path.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        if (bitmap != null) {
                            image.setDrawable(new BitmapDrawable(AppUtils.getContext().getResources(), bitmap));
                        }
                    }
                } catch (IOException e) {
                    // image stays null when the fetch or write threw, so the error callback still
                    // runs.
                    AdLogger.getInstance().log(5, "ImageDownloader", "download " + url + " failed: " + e);
                }
                // A final copy is needed because the anonymous Runnable can capture only
                // effectively final locals.
                final AdImage result = image;
                // Both outcomes reach the callback on the main thread.
                NetworkUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onRequestError(TaErrorCode.ERROR_AD_MATERIAL_TAKE_FAILED);
                        } else {
                            callback.onRequestSuccess(type, result);
                        }
                    }
                });
            }
        });
    }
}
