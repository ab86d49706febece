// Stand-in for androidx.activity's ActivityResultRegistry with its private tables (request codes to
// keys, launched keys, callbacks, parsed and pending results), read by library branches of
// app/dispatch/DispatchTask.kt (kinds 1 and 2).
package androidx.activity

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

open class n_2 : ActivityResultRegistry() {
    @JvmField
    val a = HashMap<Int, String>()
    @JvmField
    val d = ArrayList<String>()
    @JvmField
    val e = HashMap<String, androidx.activity.result.g_2?>()
    @JvmField
    val f = HashMap<String, Any?>()
    @JvmField
    val g = HashMap<String, Any?>()

    /**
     * The body is empty, so nothing launches here, whereas ComponentActivity's registry starts the
     * activity for a result.
     */
    override fun <I, O> onLaunch(
        requestCode: Int,
        contract: ActivityResultContract<I, O>,
        input: I,
        options: ActivityOptionsCompat?
    ) {
    }
}
