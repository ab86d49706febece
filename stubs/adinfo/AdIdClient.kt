// Stand-in for Play services' advertising id client, the AdMob side's identifier call: the id is
// made once, kept in the device's settings store (here the app's own preferences) and answered from
// there, as Play services answers the same id until it is reset.
package adinfo

import android.content.Context
import java.util.UUID

object AdIdClient {
    class Info(@JvmField val id: String)

    @JvmStatic
    fun fetch(context: Context): Info {
        val prefs = context.getSharedPreferences("play_services_ad_id", Context.MODE_PRIVATE)
        synchronized(this) {
            val id = prefs.getString("advertising_id", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("advertising_id", it).apply() }
            return Info(id)
        }
    }
}
