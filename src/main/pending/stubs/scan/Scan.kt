// Stand-in for OMID's tree walker (VisibilityScanner) and its per-pass view cache. A pass is StartupTask(2), the
// trigger StartupTask(3); they run only while a handler is set, which a started ad session would do.
package scan

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import app.tasks.StartupTask
import com.google.android.gms.internal.measurement.N1_2
import com.transsion.core.pool.e_2
import common.StateCollector
import json.StateJson
import org.json.JSONObject
import java.util.WeakHashMap

class VisibilityScanner {
    @JvmField val results = ArrayList<Any>()
    @JvmField var startNanos = 0L
    @JvmField val viewCache = ViewCache()
    @JvmField val collector = StateCollector()
    @JvmField val publisher = N1_2()
    @JvmField val listeners = ArrayList<Any?>()

    /** Adds the view's state, and its children's below it, to [state]. */
    fun walk(view: View, reader: e_2, state: JSONObject, hidden: Boolean) {
        val child = reader.l(view)
        StateJson.addChild(state, child)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), reader, child, hidden)
    }

    companion object {
        @JvmField val instance = VisibilityScanner()
        @JvmField var handler: Handler? = null
        @JvmField val scanTask: Runnable = StartupTask(2)
        @JvmField val followUpTask: Runnable = StartupTask(3)
    }
}

class ViewCache {
    @JvmField val sessionIdByView = HashMap<View, String>()
    @JvmField val processedViews = HashSet<View>()
    @JvmField val hiddenViews = HashMap<String, View>()
    @JvmField val hiddenReasons = HashMap<String, String>()
    @JvmField val visibleSessionIds = HashSet<String>()
    @JvmField val hiddenSessionIds = HashSet<String>()
    @JvmField val focusState = WeakHashMap<View, Boolean>()
    @JvmField val extraViews = HashMap<View, Any>()
    @JvmField var ready = false
}
