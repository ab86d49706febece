// Stand-in for kotlinx.serialization's class-value serializer cache internals (no public form): the cache interface, the
// per-class holders and the cached entry.
package cache

import kotlinx.serialization.KSerializer
import java.lang.ref.SoftReference
import kotlin.reflect.KClass

interface SerializerCache {
    fun serializerFor(c: KClass<*>): KSerializer<*>?
}

class CacheEntry(@JvmField val serializer: KSerializer<*>?)

class MutableSoftReference {
    @JvmField var reference = SoftReference<CacheEntry?>(null)
}

class ClassValueReferences : ClassValue<MutableSoftReference>() {
    override fun computeValue(type: Class<*>) = MutableSoftReference()
}
