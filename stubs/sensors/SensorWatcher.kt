// Stand-in for a library's sensor watcher: a listener that counts sensor events until stopped.
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.concurrent.atomic.AtomicBoolean

class SensorWatcher(@JvmField val sensorManager: SensorManager) : SensorEventListener {
    @JvmField val stopped = AtomicBoolean()
    var events = 0

    override fun onSensorChanged(event: SensorEvent?) {
        if (!stopped.get()) events++
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
