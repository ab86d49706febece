// Stand-in for Play services task internals (a completion listener, the task it hears about and
// the task source), named by a library branch of cloud/evsarix/CloudProviderManager.kt.
package tasks

interface CompletionListener {
    fun onComplete(task: PendingTask)
}

class PendingTask

class TaskSource
