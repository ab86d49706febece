// Stand-in for kotlinx.serialization's internal SerialDescriptorImpl (what buildSerialDescriptor builds): a
// descriptor with the descriptors of its type parameters.
package C7

import kotlinx.serialization.descriptors.SerialDescriptor

class h_2(original: SerialDescriptor, @JvmField val j: Array<SerialDescriptor>) : SerialDescriptor by original
