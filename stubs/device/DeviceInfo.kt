// Stand-in for an unidentified SDK's device-signal record and its builder (one class): locale, input methods, names,
// display, device type, flags by index, and which fields are present.
package device

import android.graphics.Point

class DeviceInfo {
    var locale = ""
    var inputMethods: List<Any> = emptyList()
    var bluetoothName = ""
    var density = 0f
    var screenSize = Point()
    var deviceType = 0
    var fieldMask = 0
    var presentFields = 0
    var timestampSeconds = 0L
    val flags = HashMap<Int, Boolean>()

    fun setFlag(index: Int, value: Boolean) {
        flags[index] = value
    }

    fun toBuilder() = copy()
    fun build() = copy()

    private fun copy() = DeviceInfo().also {
        it.locale = locale; it.inputMethods = inputMethods; it.bluetoothName = bluetoothName; it.density = density
        it.screenSize = Point(screenSize); it.deviceType = deviceType; it.fieldMask = fieldMask
        it.presentFields = presentFields; it.timestampSeconds = timestampSeconds; it.flags.putAll(flags)
    }
}
