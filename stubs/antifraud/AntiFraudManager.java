// Stand-in for the ad SDK's anti-fraud module: its switches only; nothing is started.
package antifraud;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AntiFraudManager {
    public static Boolean antiFraudEnabled;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void log(String msg) {
    }

    public static void start() {
    }

    public static void applySubfunctionControl(String control) {
    }
}
