// Stand-in for the SDK's list-callback task that MultiTypeHelper's ResultCallback role posts; nothing
// in the program builds that role, so the task only hands the list back to its ResultCallback.
package app.work

import com.cloud.hisavana.sdk.ResultCallback

class CallbackTask(val target: Any?, val kind: Int, val list: ArrayList<*>?, val flag: Boolean) : Runnable {
    override fun run() {
        (target as? ResultCallback)?.onResult(null, list)
    }
}
