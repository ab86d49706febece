/*
 * Builds a request id from a random UUID with its hyphens removed: 32 hex characters.
 */
package result;

import java.util.UUID;

public final class RequestIdUtil {
    // 每次加载的请求Id
    public static String newRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
