/*
 * Creation extras seeded at construction with every entry of the given extras, which default to
 * empty.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = EmptyCreationExtras) :
    CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    override operator fun <T> get(key: Key<T>): T? {
        return extras[key] as T
    }
}
