// Stand-in for emoji2's font-request metadata loader (internal): it fetches the emoji font through androidx.core's
// FontsContractCompat and hands the built metadata (A) or the failure (z) to its callback.
package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import metadata.EmojiMetadata

class FontMetadataLoader(@JvmField val context: Context, private val request: FontRequest) {
    @JvmField val lock = Any()
    @JvmField var callback: Callback? = null

    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) throw RuntimeException("fetchFonts failed (${result.statusCode})")
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    fun cleanUp() {
        // Only drops the callback; emoji2's loader also unregisters its font observer and clears
        // its handler and executor.
        synchronized(lock) { callback = null }
    }

    abstract class Callback {
        abstract fun A(metadata: EmojiMetadata)
        abstract fun z(error: Throwable)
    }
}
