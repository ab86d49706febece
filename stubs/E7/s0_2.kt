// Stand-in for kotlinx.serialization's internal TripleSerializer, whose element serializers are private: the
// serializers of a Triple's three parts.
package E7

import kotlinx.serialization.KSerializer

class s0_2(@JvmField val a: KSerializer<*>, @JvmField val b: KSerializer<*>, @JvmField val c: KSerializer<*>)
