// Stand-in for an unidentified library's view controller: it holds the activity, prepares a view through its module and
// delivers it (or NO_VIEW) to whoever waits.
package controller

import androidx.core.util.Consumer
import views.PreparedView
import views.ViewModule
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

class ViewController(@JvmField val handle: Handle, @JvmField val activityHolder: ActivityHolder) {
    @JvmField val lock = ReentrantReadWriteLock()
    @JvmField var pendingFuture: Any? = null
    @JvmField var viewRef: WeakReference<PreparedView?>? = null
    @JvmField val pendingUpdate = AtomicReference<Any?>()
    var delivered: Any? = null

    fun deliver(result: Any?) {
        delivered = result
    }

    class Handle(@JvmField val module: ViewModule)
    class ActivityHolder {
        @JvmField val activityRef = AtomicReference<Any?>()
    }

    companion object {
        @JvmField val EMPTY_FUTURE = Any()
        @JvmField val NO_VIEW = Any()
    }
}

/** Kind 2: a ready view is delivered to the controller. */
class ViewCallback(private val controller: ViewController, private val kind: Int) : Consumer<PreparedView> {
    override fun accept(view: PreparedView) = controller.deliver(view)
}
