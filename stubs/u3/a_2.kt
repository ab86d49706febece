// Stand-in for Play services' parcel helper (renamed u3.a_2): a the class loader parcels are read with.
package u3

object a_2 {
    @JvmField val a: ClassLoader? = a_2::class.java.classLoader
}
