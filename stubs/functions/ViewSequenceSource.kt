// Stand-in for the serializer factory that kotlinx.serialization's serializer cache calls; reached
// only by a library branch of cloud/evsarix/CloudProviderManager.kt.
package functions

import kotlin.reflect.KClass
import kotlin.reflect.KType

fun interface ViewSequenceSource {
    fun invoke(kClass: KClass<*>, types: List<KType>): Any?
}
