package app.work

import com.cloud.hisavana.sdk.C0_2

/**
 * Hands a gathered list on, off the caller's thread: kind 6 gives it to the callback that the
 * helper holds in target.
 */
class CallbackTask(val helper: Any?, val kind: Int, val list: ArrayList<*>?, val isDependent: Boolean) : Runnable {
    override fun run() {
        ((helper as MultiTypeHelper).target as? C0_2)?.b(null, list)
    }
}
