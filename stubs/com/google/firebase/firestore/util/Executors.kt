// Stand-in for Firestore's callback executor: runs on the main thread.
package com.google.firebase.firestore.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object Executors {
    @JvmField val DEFAULT_CALLBACK_EXECUTOR: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
