// Stand-in for OneSignal's threading helper: runs a suspending block and waits for it.
package com.onesignal.common.threading

import kotlinx.coroutines.runBlocking

fun suspendifyBlocking(block: suspend () -> Unit) = runBlocking { block() }
