// Stand-in for Play services' advertising id client: with no Play services here, the id is the zeroed one a device
// gives when no advertising id may be used.
package adinfo

import android.content.Context

object AdIdClient {
    class Info(@JvmField val id: String)

    @JvmStatic
    fun fetch(context: Context): Info = Info("00000000-0000-0000-0000-000000000000")
}
