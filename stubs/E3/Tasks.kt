// Stand-in for Play services' Task API under renamed names: h_2 a task (i successful, f its error), r a finished task
// (d cancelled), b_2 a continuation (m), i_2 the completion source a remote call settles (b).
package E3

abstract class h_2 {
    abstract fun i(): Boolean
    abstract fun f(): Exception?
}

class r(@JvmField val result: Any?, private val error: Exception?, @JvmField val d: Boolean = false) : h_2() {
    override fun i() = error == null && !d
    override fun f() = error
}

fun interface b_2 {
    fun m(p0: h_2): Any?
}

open class i_2 {
    @JvmField var result: Any? = null

    /**
     * A second call replaces the result here, whereas Play services' TaskCompletionSource never
     * changes a completed task's result.
     */
    fun b(value: Any?) {
        result = value
    }
}
