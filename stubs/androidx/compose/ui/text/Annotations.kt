// Stand-in for Compose text internals under renamed names: g_2 an annotated text (a its text, d its annotation ranges),
// e_2 a range (a item, b start, c end), m_2 a link annotation, h_2.c the range intersection test.
package androidx.compose.ui.text

class g_2(@JvmField val a: String, @JvmField val d: List<e_2>?)

class e_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Int)

open class m_2

object h_2 {
    /** Whether [start, end) and [rangeStart, rangeEnd) overlap (an empty range at a shared point counts). */
    @JvmStatic
    fun c(start: Int, end: Int, rangeStart: Int, rangeEnd: Int): Boolean =
        maxOf(start, rangeStart) < minOf(end, rangeEnd) || ((start == end || rangeStart == rangeEnd) && maxOf(start, rangeStart) <= minOf(end, rangeEnd))
}
