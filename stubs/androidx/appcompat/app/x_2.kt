// Stand-in for appcompat's night-mode manager under its renamed name (appcompat is not served here): l() is its change check.
package androidx.appcompat.app

class x_2 {
    var changes = 0
    fun l() {
        changes++
    }
}
