// Stand-in for an injection provider of a value.
package providers

fun interface ValueProvider<T> {
    fun get(): T
}
