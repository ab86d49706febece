// Stand-in for the ad SDK's analytics events under the name the code uses (show of a full-screen
// ad, load state of an interactive ad, landing page load): dropped, nothing is sent; and its hex
// digest (a). It names no Android or app class, since a host such as Robolectric loads kotlin.*
// classes outside the app.
package kotlin.reflect;

import java.security.MessageDigest;

public final class w_2 {
    public static void v(Object ad) {
    }

    public static void y(Object ad, int state) {
    }

    public static void B(String webId, String url, String targetUrl, int kind, int redirectType, long loadTime) {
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
}
