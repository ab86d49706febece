// Stand-in for Firestore's internal connectivity monitor parts (the status, the foreground
// listeners and the connectivity receiver), registered by a library branch of
// cloud/evsarix/CloudProviderManager.kt that nothing builds, and its AbstractStream (b_2), fed by a
// library branch of app/dispatch/DispatchTask.kt.
package com.google.firebase.firestore.remote

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

interface ConnectivityMonitor {
    enum class NetworkStatus { REACHABLE, UNREACHABLE }
}

/**
 * Ignores every activity event here; Firestore's callbacks mark the app as in the foreground again
 * and notify the monitor.
 */
class c_2(private val monitor: Any?, private val foreground: AtomicBoolean) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

class d_2(private val foreground: AtomicBoolean) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {}

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}
}

class e_2(private val monitor: Any?, private val kind: Int) : BroadcastReceiver() {
    /**
     * Ignores broadcasts; Firestore's receiver raises a status change when reachability changes.
     */
    override fun onReceive(context: Context, intent: Intent) {}
}

// Firestore's AbstractStream: the first response (e) and every later one (f).
open class b_2 {
    open fun e(message: Any?) {}

    open fun f(message: Any?) {}
}
