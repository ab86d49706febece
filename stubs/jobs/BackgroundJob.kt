// Stand-in for a library's background job.
package jobs

fun interface BackgroundJob {
    fun execute()
}
