// Stand-in for Play services' Tasks helper (renamed a.b_2): m a task failed with the given error.
package a

object b_2 {
    @JvmStatic
    fun m(error: Exception): E3.h_2 = E3.r(null, error)
}
