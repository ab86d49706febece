// Stand-in for the ad SDK's merged request callbacks (Tornetra net library); kind 11 is the traffic pre-connect, whose
// answer is only logged.
package callbacks

import android.util.Log
import com.cloud.hisavana.net.impl.StringCallback

class RequestCallbacks(kind: Int) : StringCallback(kind) {
    override fun onSuccess(code: Int, response: String?) {
        Log.d("ssp_net", "request $type: $code $response")
    }

    override fun onFailure(code: Int, response: String?, ex: Throwable?) {
        Log.w("ssp_net", "request $type failed: $code $response", ex)
    }
}
