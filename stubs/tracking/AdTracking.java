// Stand-in for the ad SDK's viewability tracker holder.
package tracking;

import com.google.android.gms.ads.nonagon.signalgeneration.k_2;

public final class AdTracking {
    public static final k_2 tracker = new k_2();
}
