// Stand-in for media3's ListenerSet.ListenerHolder (private in media3: a listener, the event flags
// gathered for it and its released state), iterated by a library branch of
// app/dispatch/DispatchTask.kt (kind 0).
package app.dispatch

import androidx.media3.common.FlagSet

class ListenerHolder(@JvmField val listener: Any) {
    @JvmField
    var released = false
    @JvmField
    var needsIterationFinished = false
    @JvmField
    val flags = FlagSet.Builder()
}

typealias ListenerEvent = androidx.media3.common.util.ListenerSet.Event<Any>
