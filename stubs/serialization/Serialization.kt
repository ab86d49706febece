// Stand-in for kotlinx.serialization's internal parametrized serializer cache (the cache, its
// per-class entry and the key that wraps a type); reached only by a library branch of
// cloud/evsarix/CloudProviderManager.kt that nothing builds.
package serialization

import kotlin.reflect.KClass
import kotlin.reflect.KType
import serial.TypeSerializer

interface SerializerCache {
    fun get(kClass: KClass<*>, types: ArrayList<KType>): Result<TypeSerializer?>
}

class CacheEntry {
    @JvmField
    val serializers: Any = java.util.concurrent.ConcurrentHashMap<Any, Any>()
}

data class TypeHolder(val type: KType)
