// Stand-in for a library's work item: process runs its action.
package work

class WorkItem(private val action: Runnable) {
    companion object {
        @JvmStatic
        fun process(item: WorkItem) = item.action.run()
    }
}
