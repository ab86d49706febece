// Stand-in for Transsion Athena's device settings (its key).
package device

object DeviceConfig {
    @JvmField var key: String? = null
}
