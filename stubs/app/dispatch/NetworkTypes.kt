// Stand-in for media3's network type observer internals (no public form): the watcher that holds the network type
// (codes as in SystemEventReceiver, 10 for 5G non-standalone), and the display-info callback that tells 4G from 5G NSA
// (kind 0 for a watcher, 1 for AdMob's copy, pk).
package app.dispatch

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import com.google.android.gms.internal.ads.pk

class NetworkTypeWatcher {
    var networkType = 0

    companion object {
        @JvmStatic
        fun updateNetworkType(watcher: NetworkTypeWatcher, networkType: Int) {
            watcher.networkType = networkType
        }
    }
}

class DisplayInfoCallback(private val owner: Any, private val kind: Int) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        val override = info.overrideNetworkType
        // media3 also maps the mmWave NSA override to 5G NSA (10), but here it falls to 4G (5).
        val networkType = if (override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
            override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED) 10 else 5
        if (kind == 0) NetworkTypeWatcher.updateNetworkType(owner as NetworkTypeWatcher, networkType) else pk.g(owner as pk, networkType)
    }
}
