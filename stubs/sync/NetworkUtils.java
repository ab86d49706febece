// Stand-in for the outside analytics SDK's network check (not served, not in this repo): Android's connectivity state.
package sync;

import android.content.Context;

import cloud.evsarix.Network;

public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return Network.isOnline(context);
    }
}
