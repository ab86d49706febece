// Stand-in for Google Play services' Preconditions (renamed t_2).
package com.google.android.gms.common.internal

import android.os.Looper

object t_2 {
    /** Throws unless called on the main thread. */
    @JvmStatic
    fun e(message: String) {
        check(Looper.myLooper() == Looper.getMainLooper()) { message }
    }

    @JvmStatic
    fun <T> k(value: T?, message: String): T = value ?: throw NullPointerException(message)

    @JvmStatic
    fun <T> j(value: T?): T = value ?: throw NullPointerException("null reference")
}
