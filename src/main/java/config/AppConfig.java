/*
 * Static, process-wide settings. isDebugMode just reads debugMode, which stays false unless a
 * caller assigns it.
 */
package config;

/**
 * The SDK's app settings: debug switches off, the global application id empty until set.
 */
public final class AppConfig {
    public static String applicationId = "";
    public static boolean debugMode = false;

    public static boolean isDebugMode() {
        return debugMode;
    }
}
