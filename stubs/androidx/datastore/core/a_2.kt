// Stand-in for DataStore's corruption handler interface (renamed a_2; internal in the library): s gives the data
// that replaces a corrupt file.
package androidx.datastore.core

interface a_2 {
    fun s(p0: CorruptionException): Any?
}
