// Stand-in for emoji2's font file mapping and emoji metadata (internals): the file is mapped through androidx.core and the
// metadata read by emoji2's MetadataRepo.
package metadata

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer

object FontFiles {
    @JvmStatic
    fun map(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}

class EmojiMetadata(typeface: Typeface, buffer: ByteBuffer) {
    val repo: MetadataRepo = MetadataRepo.create(typeface, buffer)
}
