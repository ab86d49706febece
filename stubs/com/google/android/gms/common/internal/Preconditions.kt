// Stand-in for Google Play services' Preconditions.
package com.google.android.gms.common.internal

import android.os.Looper

object Preconditions {
    /** Throws unless called on the main thread. */
    @JvmStatic
    fun checkMainThread(message: String) {
        check(Looper.myLooper() == Looper.getMainLooper()) { message }
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
