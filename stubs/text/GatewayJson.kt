// Stand-in under a renamed name: bytes to text, and the OMID error log.
package text

import android.util.Log

object GatewayJson {
    @JvmStatic
    fun decode(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

    @JvmStatic
    fun logError(message: String, e: Exception) = Log.e("OMID", message, e)
}
