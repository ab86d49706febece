// Stand-in for the datatransport runtime's SynchronizationException, caught by a library branch of
// app/tasks/BackgroundTask.kt (kind 0).
package com.google.android.datatransport.runtime.synchronization

class SynchronizationException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
