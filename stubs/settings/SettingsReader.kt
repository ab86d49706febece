// Stand-in for an SDK's settings reader: a global setting read as an on/off flag.
package settings

import android.content.ContentResolver
import android.provider.Settings

object SettingsReader {
    val method = "Settings.Global.getInt"

    @JvmStatic
    fun readFlag(resolver: ContentResolver, name: String): Boolean = Settings.Global.getInt(resolver, name, 0) != 0
}
