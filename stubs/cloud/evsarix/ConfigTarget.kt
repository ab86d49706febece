// Stand-in for the analytics SDK's settings receiver, updated by a branch of
// cloud/evsarix/CloudProviderManager.kt that nothing builds.
package cloud.evsarix

open class ConfigTarget {
    @JvmField
    var keyList: List<Any>? = null
    @JvmField
    var settings: Any? = null

    fun update(settings: Any?) {
        this.settings = settings
    }
}
