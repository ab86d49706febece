// Stand-in for Firestore's view change (renamed e_2) and its type: a the type, b the document, whose key a orders
// a change set.
package com.google.firebase.firestore.core

enum class `DocumentViewChange$Type` { REMOVED, ADDED, MODIFIED, METADATA }

class e_2(@JvmField val a: `DocumentViewChange$Type`, @JvmField val b: Document) {
    class Document(@JvmField val a: String, @JvmField val data: Map<String, Any?>)
}
