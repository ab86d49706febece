// Stand-in for kotlinx.serialization's serializer-with-descriptor internals (no public form): a value whose info says
// whether it is read-only, and the wrapper that makes it so.
package model

interface WrappableValue {
    fun getInfo(): Info

    interface Info {
        fun isReadOnly(): Boolean
    }
}
