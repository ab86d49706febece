// Stand-in for the ad SDK's key holder: no key ships with it, so the key is empty.
package util

object KeyHolder {
    @JvmField var keyBytes = ByteArray(0)

    @JvmStatic
    fun encodedKey(): String = ""
}
