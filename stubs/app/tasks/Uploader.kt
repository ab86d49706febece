// Stand-in for the datatransport runtime's Uploader (its guard, event store, context, the send of
// one request and the work scheduler), together with the two jobs it queues, as a library branch
// of app/tasks/BackgroundTask.kt (kind 0) names them. Nothing builds that branch.
package app.tasks

import android.content.Context
import result.AdRequest

class Uploader(
    @JvmField val executorRef: Any?,
    @JvmField val workQueue: Any?,
    @JvmField val context: Context,
    @JvmField val retryHandler: RetryHandler
) {
    fun requestAd(request: AdRequest, attempt: Int) {}

    fun interface RetryHandler {
        fun retry(request: AdRequest, attempt: Int, force: Boolean)
    }
}

class QueueTask(@JvmField val workQueue: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}

class RetryTask(
    @JvmField val uploader: Uploader,
    @JvmField val request: AdRequest,
    @JvmField val attempt: Int,
    @JvmField val kind: Int
) : Runnable {
    override fun run() = uploader.retryHandler.retry(request, attempt + 1, false)
}
