// Stand-in for an unidentified SDK's device-signal collector: its context source, the current record, and the listeners
// it publishes each new record to.
package deviceinfo

import android.content.Context
import device.DeviceInfo

class DeviceInfoCollector(@JvmField val contextSource: ContextSource) {
    var current = DeviceInfo()
    val listeners = ArrayList<(DeviceInfo) -> Unit>()

    fun applyExtras(builder: DeviceInfo, context: Context) {}

    fun publish(info: DeviceInfo) = listeners.forEach { it(info) }

    class ContextSource(var context: Context?) {
        fun requireContext(): Context = checkNotNull(context) { "no context" }
    }
}
