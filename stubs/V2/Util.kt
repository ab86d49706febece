// Stand-in for AdMob's utilities under renamed names: b_2.b background executor, i_2 logger.
package V2

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object b_2 {
    @JvmField val b: Executor = Executors.newSingleThreadExecutor()
}

object i_2 {
    @JvmStatic
    fun g(message: String, e: Throwable?) {
        Log.w("Ads", message, e)
    }

    @JvmStatic
    fun j(message: String, e: Throwable?) {
        Log.e("Ads", message, e)
    }
}
