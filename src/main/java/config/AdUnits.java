/*
 * Holds mutable static fields shared process-wide with no synchronisation: code that shows or
 * reloads a banner reads and writes them directly. Both ids stay empty until assigned.
 */
package config;

/**
 * The banner slot's ad units: the SDK (Tornetra) banner's placement id, the Unity banner's id, and
 * whether a banner is up. The banner callback reloads from these ids.
 */
public final class AdUnits {
    public static boolean bannerActive = false;
    public static String tornetraBannerId = "";
    public static String unityBannerId = "";
}
