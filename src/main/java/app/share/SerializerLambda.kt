package app.share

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
                // The !! throws NullPointerException when no serializer resolves for the type
                // arguments.
                val serializer = android.support.v4.media.session.g_2.u(kotlinx.serialization.modules.c_2.a, list, true)!!
                android.support.v4.media.session.g_2.q(clazz, serializer, TypeListLambda(list, 0))
            }
            else -> {
                val serializer = android.support.v4.media.session.g_2.u(kotlinx.serialization.modules.c_2.a, list, true)!!
                // This is the same as kind 0, except that a non-null result is wrapped by
                // s3.d_2.r.
                android.support.v4.media.session.g_2.q(clazz, serializer, TypeListLambda(list, 1))
                    ?.let { s3.d_2.r(it) }
            }
        }
    }
}
