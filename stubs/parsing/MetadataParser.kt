// Stand-in for emoji2's metadata list reader (internal): the mapped font is read from its start.
package parsing

import java.nio.ByteBuffer

object MetadataParser {
    @JvmStatic
    fun parse(buffer: ByteBuffer): ByteBuffer = buffer.duplicate().apply { rewind() }
}
