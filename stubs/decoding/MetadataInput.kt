// Stand-in for a metadata decoder's input buffer (an ExoPlayer internal with no media3 public form): its data and flags.
package decoding

import java.nio.ByteBuffer

class MetadataInput(@JvmField var data: ByteBuffer?, private val flags: Int = 0) {
    fun hasFlag(flag: Int) = flags and flag == flag
}
