// Stand-in for the ad SDK's crypto setup: ready once a key is held.
package crypto

import util.KeyHolder

object CryptoSetup {
    var ready = false

    @JvmStatic
    fun init() {
        ready = KeyHolder.keyBytes.isNotEmpty()
    }
}
