// Stand-in under a renamed name for OMID's state publisher: b is its task queue; publish keeps the last state of each ad session.
package com.google.android.gms.internal.measurement

import com.google.common.reflect.x_2
import org.json.JSONObject

class N1_2 {
    @JvmField val b: Any = x_2()
    val states = HashMap<Any?, JSONObject>()

    fun publish(sessionIds: Set<*>, state: JSONObject) {
        for (id in sessionIds) states[id] = state
    }
}
