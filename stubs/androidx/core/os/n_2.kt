// Stand-in for androidx.core's trace tag under its renamed name (internal, no public form): the app's trace tag.
package androidx.core.os

object n_2 {
    @JvmField val a = 1 shl 12
}
