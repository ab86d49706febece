// Stand-in for a media3 media source's internals (renamed o2.g_2): V its loader, X a fatal manifest error.
package o2

import androidx.media3.exoplayer.upstream.Loader
import java.io.IOException

class g_2(@JvmField val V: Loader) {
    @JvmField var X: IOException? = null
}
