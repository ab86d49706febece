// Stand-in for kotlinx.serialization's ObjectSerializer, whose class annotations are private: the annotations
// that its descriptor builder copies.
package E7

class a0_2(@JvmField val b: List<Annotation>)
