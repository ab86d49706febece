// Stand-in for OMID's state builder: a new empty state, and the view reader that fills it.
package state

import com.transsion.core.pool.e_2
import org.json.JSONObject

class StateFactory {
    @JvmField val viewReader: Any = e_2(null, 0)

    fun newState(parent: JSONObject?): JSONObject = JSONObject()
}
