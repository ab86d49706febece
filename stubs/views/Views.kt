// Stand-in for an unidentified library's view module: the module (listeners told of changes, its executor), a prepared
// view, an update that hands a view to its controller, and a tracked reference.
package views

import android.app.Activity
import androidx.core.util.Consumer
import controller.ViewController
import java.util.IdentityHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantReadWriteLock

class ViewModule {
    @JvmField val lock = ReentrantReadWriteLock()
    @JvmField val pendingChanges: MutableMap<Any?, Any?> = IdentityHashMap()
    @JvmField val listeners: MutableMap<Consumer<Map<Any?, Any?>>, Boolean> = IdentityHashMap()
    @JvmField var flushTask: Runnable? = null
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        @JvmField var instance: ViewModule? = null
    }
}

class PreparedView(val module: ViewModule, val activity: Activity?, @JvmField val onReady: Consumer<PreparedView>, val listener: Any?) {
    var prepared = false
    @JvmField val release = Runnable { prepared = false }

    fun prepare() {
        checkNotNull(activity) { "no activity" }
        prepared = true
    }
}

class ViewUpdate(val controller: ViewController, @JvmField val view: PreparedView?) : Runnable {
    override fun run() = controller.deliver(view)
}

class TrackedReference(referent: Any, queue: java.lang.ref.ReferenceQueue<Any>) : java.lang.ref.WeakReference<Any>(referent, queue)
