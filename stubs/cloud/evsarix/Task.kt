// Stand-in for the cloud SDK's queued task: its priority orders the queue.
package cloud.evsarix

class Task(@JvmField val priority: Int)
