// Stand-in for the Play services registry of pending task sources, read by a library branch of
// cloud/evsarix/CloudProviderManager.kt.
package cloud.evsarix

class TaskRegistry {
    @JvmField
    val pending: Any = HashMap<Any?, Any?>()
}
