// Stand-in for Firestore's preconditions.
package com.google.firebase.firestore.util

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
