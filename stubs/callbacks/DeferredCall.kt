// Stand-in for a library's deferred broadcast call: the broadcast action it was posted for is logged when it runs.
package callbacks

import android.content.Context
import android.util.Log

class DeferredCall(val receiver: Any?, val kind: Int, val action: String?, val context: Context) : Runnable {
    override fun run() {
        Log.d("DeferredCall", "$kind $action")
    }
}
