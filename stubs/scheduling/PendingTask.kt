// Stand-in for a library's pending task: execute runs its action once.
package scheduling

class PendingTask(private val action: Runnable) {
    var done = false

    companion object {
        @JvmStatic
        fun execute(task: PendingTask) {
            if (task.done) return
            task.done = true
            task.action.run()
        }
    }
}
