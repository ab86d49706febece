// Stand-in for Firestore's core Query: [path] is its path.
package com.google.firebase.firestore.core

import com.google.firebase.firestore.model.ResourcePath

class Query(@JvmField val path: ResourcePath) {
    companion object {
        @JvmStatic
        fun atPath(path: ResourcePath): Query = Query(path)
    }
}
