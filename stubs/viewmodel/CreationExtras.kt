// Stand-in for androidx.lifecycle's CreationExtras, whose constructor lifecycle-viewmodel keeps internal, so
// MutableCreationExtras cannot extend the library's class: extras keyed by Key, read through get.
package viewmodel

abstract class CreationExtras {
    val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: Key<T>): T?
}

/** The key of one extra; T is the type of its value. */
interface Key<T>

/** Holds no extras. */
object EmptyCreationExtras : CreationExtras() {
    override fun <T> get(key: Key<T>): T? = null
}
