// Stand-in under a renamed name (no public form): a weakly held value.
package androidx.core.util

import java.lang.ref.WeakReference

class e_2<T>(value: T) {
    private val ref = WeakReference(value)
    fun get(): T? = ref.get()
}
