// Stand-in for the Transsion core's application-context slot, which AppUtils.init fills.
package adcache

import android.annotation.SuppressLint
import android.content.Context

object AdCache {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var context: Context? = null
}
