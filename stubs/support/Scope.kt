// Stand-in for a Play services measurement scope (names defined in it, and which were set here),
// copied and extended by a library branch of cloud/evsarix/CloudProviderManager.kt.
package support

class Scope {
    @JvmField
    val values = HashMap<String, Any?>()
    @JvmField
    val flags: Any = HashMap<String, Boolean>()

    fun copy(): Scope = Scope().also { it.values.putAll(values) }

    fun define(name: String, value: Any?) {
        values[name] = value
    }
}
