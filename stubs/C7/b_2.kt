// Stand-in for kotlinx.serialization's private ContextDescriptor (what its internal withContext builds): a
// descriptor that also carries the class it describes.
package C7

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/**
 * serialName and equality come from original here and from identity; kotlinx.serialization's
 * ContextDescriptor appends the class's simple name in angle brackets and compares original and
 * class.
 */
class b_2(val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original
