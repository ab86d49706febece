// Stand-in for the analytics SDK's hex codec. Its only caller decodes the SDK's hidden config
// string, which is left undecoded here: decode answers null.
package codec

object Hex {
    fun decode(text: String): ByteArray? = null
}
