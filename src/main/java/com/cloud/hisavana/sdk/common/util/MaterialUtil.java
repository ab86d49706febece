/*
 * Prepares an ad's media. loadVideo starts the download of a video ad's main file, with a
 * MediaLoadCallback built from the provider's state. unzipMaterial extracts an interactive ad's
 * zip on a background executor, then posts the outcome back, so the provider either shows the ad
 * or gets the decompress error. unzip walks the entries while copy writes each file's bytes, and
 * it reports failure both on any I/O error and on an archive with no entries.
 */
package com.cloud.hisavana.sdk.common.util;

import android.net.Uri;

import com.cloud.hisavana.sdk.MediaLoadCallback;
import com.cloud.hisavana.sdk.OfflineAdProvider;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import download.ImageDownloader;
import result.HttpTransport;
import result.NetworkUtils;

public final class MaterialUtil {
    // 下载视频广告的主视频，结果计入加载状态
    public static void loadVideo(OfflineAdProvider listener, AdsDTO dto) {
        // The chain needs an ad whose video info and main ad are both set.
        ImageDownloader.downloadImage(dto.getVideoInfo().getMainAd().getMediaResource(), dto, 4, false, new MediaLoadCallback(1, listener.state, dto));
    }

    // 本地文件的 uri
    public static String toFileUri(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    // 在后台解压互动广告的 zip 素材到同名目录，结果在主线程告知：成功 showAd，失败 onError
    public static void unzipMaterial(final AdsDTO ad, final String path, final OfflineAdProvider listener) {
        HttpTransport.instance.execute(new Runnable() {
            @Override
            public void run() {
                // Output goes beside the zip with "_unzip" appended, so "/a/ad.zip" extracts into
                // "/a/ad.zip_unzip".
                boolean ok = unzip(new File(path), new File(path + "_unzip"));
                NetworkUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.showAd(ad);
                        } else {
                            listener.onError(TaErrorCode.ERROR_ZIP_MATERIAL_DECOMPRESS_FAILED);
                        }
                    }
                });
            }
        });
    }

    private static boolean unzip(File zip, File dir) {
        int entries = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; entries++) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made first because an archive may list a file without a
                // separate entry for its folder.
                out.getParentFile().mkdirs();
                try (OutputStream file = new FileOutputStream(out)) {
                    copy(in, file);
                }
            }
        } catch (IOException e) {
            // Files written before the failure stay on disk.
            return false;
        }
        // 不是 zip 的文件没有条目
        return entries > 0;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 once the current entry ends, so each call copies exactly one entry's
        // bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
