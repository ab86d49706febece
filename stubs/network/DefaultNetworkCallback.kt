// Stand-in for Firestore's internal default-network callback, registered by a library branch of
// cloud/evsarix/CloudProviderManager.kt that nothing builds.
package network

import android.net.ConnectivityManager

class DefaultNetworkCallback(private val monitor: Any?, private val kind: Int) : ConnectivityManager.NetworkCallback()
