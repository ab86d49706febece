// Stand-in for Firestore's assertion helper (renamed F.c_2): M fails with the formatted message.
package F

object c_2 {
    @JvmStatic
    fun M(format: String, vararg args: Any?) {
        throw IllegalStateException(String.format(format, *args))
    }
}
