// Stand-in for a library's screen monitor: whether the device is unlocked.
package device

class ScreenStateMonitor {
    @JvmField var unlocked = false
}
