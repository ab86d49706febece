// Stand-in for Transsion Athena analytics: enabled once it has a context; a tracked event is written to the log.
package athena

import android.content.Context
import android.util.Log
import com.transsion.athena.data.TrackData

class AthenaTracker {
    fun track(event: String, data: TrackData?, appId: Long) {
        Log.i("Athena", "$appId $event ${data?.values ?: ""}")
    }

    companion object {
        @JvmField var context: Context? = null
        @JvmField val instance = AthenaTracker()

        @JvmStatic
        fun isEnabled() = context != null

        @JvmStatic
        fun forApp(appId: Long) = instance
    }
}
