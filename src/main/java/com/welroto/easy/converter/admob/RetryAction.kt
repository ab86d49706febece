/*
 * A fun interface, so a Kotlin lambda can be passed wherever one is needed.
 */
package com.welroto.easy.converter.admob

/** What a banner callback runs when its banner ends, before any reload. */
fun interface RetryAction {
    fun invoke()
}
