// Stand-in for the ad SDK's analytics helper under the renamed name the code uses: a fresh params
// bundle (n), a hex digest (a), and material/landing events that are only logged (y, v).
package kotlin.reflect;

import android.os.Bundle;
import android.util.Log;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.security.MessageDigest;

public final class w_2 {
    public static Bundle n(Object extra) {
        return new Bundle();
    }

    public static String a(String text, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void y(AdsDTO ad, int status) {
        Log.d("w_2", "material status " + status + " ad " + (ad == null ? null : ad.getAdCreativeId()));
    }

    public static void v(AdsDTO ad) {
        Log.d("w_2", "show ad " + (ad == null ? null : ad.getAdCreativeId()));
    }
}
