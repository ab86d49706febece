// Stand-in for the ad SDK's analytics events under the name the code uses (show of a full-screen
// ad, load state of an interactive ad, landing page load): dropped, nothing is sent; n gives an
// event's base params, a a text's digest. It names no Android or app class, since a host such as
// Robolectric loads kotlin.* classes outside the app: n makes its Bundle through the caller's loader.
package kotlin.reflect;

public final class w_2 {
    public static void v(Object ad) {
    }

    public static void y(Object ad, int state) {
    }

    public static void B(String webId, String url, String targetUrl, int kind, int redirectType, long loadTime) {
    }

    /** The base params of an event: [base] itself, or a new empty Bundle. */
    @SuppressWarnings("unchecked")
    public static <T> T n(T base) {
        if (base != null) {
            return base;
        }
        try {
            return (T) Class.forName("android.os.Bundle", true, Thread.currentThread().getContextClassLoader()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The hex digest of [text] by [algorithm], or "" when the algorithm is unknown. */
    public static String a(String text, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance(algorithm).digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
}
