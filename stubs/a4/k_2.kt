// Stand-in for Firestore's callback executor (renamed a4.k_2.a): runs on the main thread.
package a4

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object k_2 {
    @JvmField val a: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
