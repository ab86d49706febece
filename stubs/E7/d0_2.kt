// Stand-in for kotlinx.serialization's internal descriptor hash, which has no public form.
package E7

import kotlinx.serialization.descriptors.SerialDescriptor

object d0_2 {
    /** Hashes the serial name, the type parameters and each element's name and descriptor name. */
    fun e(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = 31 * descriptor.serialName.hashCode() + typeParameters.contentHashCode()
        for (i in 0 until descriptor.elementsCount) {
            // The library's hash mixes in element kinds, not element names as here.
            result = 31 * result + descriptor.getElementName(i).hashCode()
            result = 31 * result + descriptor.getElementDescriptor(i).serialName.hashCode()
        }
        return result
    }
}
