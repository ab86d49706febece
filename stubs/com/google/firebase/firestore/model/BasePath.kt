// Stand-in for Firestore's model paths: BasePath, ResourcePath and DocumentKey.
package com.google.firebase.firestore.model

abstract class BasePath(@JvmField val segments: List<String>) {
    /** The canonical slash-separated form. */
    fun canonicalString(): String = segments.joinToString("/")

    fun getSegment(i: Int): String = segments[i]

    /** A path of the same kind with [segments]. */
    abstract fun createPathWithSegments(segments: List<String>): BasePath
}

class ResourcePath(segments: List<String>) : BasePath(segments) {
    override fun createPathWithSegments(segments: List<String>): BasePath = ResourcePath(segments)

    companion object {
        // Here "//" just drops the empty segments; Firestore's fromString throws
        // IllegalArgumentException for it.
        @JvmStatic
        fun fromString(path: String): ResourcePath = ResourcePath(path.split("/").filter { it.isNotEmpty() })
    }
}

class DocumentKey(@JvmField val path: ResourcePath) {
    /**
     * The prefix is unchecked here; Firestore's fromName asserts projects, databases and
     * documents.
     */
    companion object {
        /** The key of a full resource name (projects/{p}/databases/{d}/documents/{path}). */
        @JvmStatic
        fun fromName(name: String): DocumentKey = DocumentKey(ResourcePath(ResourcePath.fromString(name).segments.drop(5)))
    }
}
