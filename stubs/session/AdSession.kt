// Stand-in for an OMID ad session: its id, the ad view, whether it runs, and its friendly obstructions.
package session

import android.view.View
import java.lang.ref.WeakReference

class AdSession(@JvmField val id: String, view: View?) {
    @JvmField val viewRef = WeakReference(view)
    @JvmField var started = false
    @JvmField var finished = false
    @JvmField val obstructions = ArrayList<Any>()
}
