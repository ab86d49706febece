// Stand-in for the analytics SDK's holder of its current settings, read by a branch of
// cloud/evsarix/CloudProviderManager.kt that nothing builds.
package support

class ConfigHolder {
    @JvmField
    var value: Any? = null
}
