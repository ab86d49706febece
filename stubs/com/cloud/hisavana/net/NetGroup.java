// Stand-in for the ad SDK's network library (com.cloud.hisavana.net): its domain switch.
package com.cloud.hisavana.net;

public final class NetGroup {
    public static boolean abTestEnabled;
}
