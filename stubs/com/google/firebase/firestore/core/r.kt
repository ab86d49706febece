// Stand-in for Firestore's core Query (renamed r): [e] is its path.
package com.google.firebase.firestore.core

import com.google.firebase.firestore.model.m_2

class r(@JvmField val e: m_2) {
    companion object {
        @JvmStatic
        fun a(path: m_2): r = r(path)
    }
}
