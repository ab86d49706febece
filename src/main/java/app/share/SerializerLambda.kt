package app.share

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlin.reflect.KClass
import kotlin.reflect.KType

/** Looks up a parametrized serializer for a class and its type arguments; [kind] 1 makes it nullable. */
class SerializerLambda(
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val clazz = p1 as KClass<Any>
        val list = p2 as List<KType>
        return when (kind) {
            0 -> {
                // serializer throws SerializationException when no serializer resolves for a type
                // argument.
                val serializer = list.map { EmptySerializersModule().serializer(it) }
                EmptySerializersModule().serializer(clazz, serializer, false)
            }
            else -> {
                val serializer = list.map { EmptySerializersModule().serializer(it) }
                // This is the same as kind 0, except that the serializer found is made nullable.
                EmptySerializersModule().serializer(clazz, serializer, true)
            }
        }
    }
}
