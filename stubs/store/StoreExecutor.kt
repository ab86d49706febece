// Stand-in for the datatransport runtime's SynchronizationGuard as a library branch of
// app/tasks/BackgroundTask.kt (kind 0) runs work under it.
package store

class StoreExecutor {
    @Synchronized
    fun execute(work: Runnable) = work.run()
}
