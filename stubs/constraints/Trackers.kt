// Stand-in for WorkManager's broadcast constraint trackers (library internals with no public form): kind 0 charging,
// 1 battery not low, else storage not low; and their log tags.
package constraints

open class BroadcastStateTracker(val kind: Int) {
    var state: Boolean? = null
        private set

    /**
     * Only stores it; WorkManager's tracker also tells listeners of changes.
     */
    fun setState(value: Boolean) {
        state = value
    }
}

object ChargingTracking {
    const val TAG = "WM-BatteryChrgTracker"
}

object BatteryLevelTracking {
    const val TAG = "WM-BatteryNotLowTracker"
}

object StorageTracking {
    const val TAG = "WM-StorageNotLowTracker"
}
