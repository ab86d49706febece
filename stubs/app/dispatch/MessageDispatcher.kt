// Stand-in for the cloud SDK's message dispatcher (renamed into this package): the requests waiting for a network.
package app.dispatch

import cloud.evsarix.Request
import java.util.ArrayDeque

class MessageDispatcher {
    @JvmField val pending = ArrayDeque<Request>()
}
