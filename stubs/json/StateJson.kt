// Stand-in for OMID's state JSON helpers: child views are kept under "childViews".
package json

import org.json.JSONArray
import org.json.JSONObject

object StateJson {
    @JvmStatic
    fun addChild(parent: JSONObject, child: JSONObject) {
        (parent.optJSONArray("childViews") ?: JSONArray().also { parent.put("childViews", it) }).put(child)
    }

    @JvmStatic
    fun seal(state: JSONObject) {
        if (!state.has("childViews")) state.put("childViews", JSONArray())
    }
}
