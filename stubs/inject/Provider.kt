// Stand-in for the injection provider interface (javax.inject style).
package inject

interface Provider {
    fun get(): Any?
}
