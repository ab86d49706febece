// Stand-in for Firestore's model paths under renamed names: e_2 base path, m_2 resource path, h_2 document key (a its path).
package com.google.firebase.firestore.model

abstract class e_2(@JvmField val a: List<String>) {
    /** The canonical slash-separated form. */
    fun b(): String = a.joinToString("/")

    /** The segment at [i]. */
    fun f(i: Int): String = a[i]

    /** A path of the same kind with [segments]. */
    abstract fun d(segments: List<String>): e_2
}

class m_2(segments: List<String>) : e_2(segments) {
    override fun d(segments: List<String>): e_2 = m_2(segments)

    companion object {
        @JvmStatic
        fun j(path: String): m_2 = m_2(path.split("/").filter { it.isNotEmpty() })
    }
}

class h_2(@JvmField val path: m_2) {
    @JvmField val a = path

    companion object {
        /** The key of a full resource name (projects/{p}/databases/{d}/documents/{path}). */
        @JvmStatic
        fun c(name: String): h_2 = h_2(m_2(m_2.j(name).a.drop(5)))
    }
}
