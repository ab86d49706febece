// Stand-in for the Transsion analytics error reporter: the error is logged, nothing is sent.
package com.transsion.ga

import android.util.Log

object ErrorReporter {
    fun report(tag: String, e: Exception) {
        Log.e(tag, Log.getStackTraceString(e))
    }
}
