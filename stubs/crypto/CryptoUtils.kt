// Stand-in for two helpers under one name: Firestore's assertions (hardAssert, fail) and the Transsion gateway's
// decryption of a response field (AES with the Base64 key; text in Base64).
package crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    @JvmStatic
    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) fail(String.format(format, *args))
    }

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException("INTERNAL ASSERTION FAILED: $message")

    @JvmStatic
    fun decrypt(text: String?, key: String?): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"))
        return String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}
