// Stand-in for OMID's publish tasks: a tree walk's state for a set of ad sessions (type 0 hidden, 1 visible), or an empty one.
package publish

import com.google.android.gms.internal.measurement.N1_2
import org.json.JSONObject

abstract class PublishTask : Runnable {
    @JvmField var queue: Any? = null
}

class StatePublishTask(val publisher: N1_2, val sessionIds: Set<*>, val state: JSONObject, val timestamp: Long, val type: Int) : PublishTask() {
    override fun run() = publisher.publish(sessionIds, state)
}

class EmptyPublishTask(val publisher: N1_2) : PublishTask() {
    override fun run() = publisher.publish(publisher.states.keys.toSet(), JSONObject())
}
