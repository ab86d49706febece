// Stand-in under a renamed name with two roles: the Unity SCAR rewarded ad's reward listener (owner, kind 10), and the
// OMID view processor that l(view) reads a view's state with.
package com.transsion.core.pool

import android.view.View
import app.scar.adapter.ScarRewardedListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import org.json.JSONObject

class e_2(private val owner: Any?, private val kind: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward() {
        (owner as ScarRewardedListener).handler.onUserEarnedReward()
    }

    /** The view's frame as OMID state, empty without a view. */
    fun l(view: View?): JSONObject {
        if (view == null) return JSONObject()
        return JSONObject().put("x", view.left).put("y", view.top).put("width", view.width).put("height", view.height)
    }
}
