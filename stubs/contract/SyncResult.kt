// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult, read by a library
// branch of app/dispatch/DispatchTask.kt (kind 1).
package contract

class SyncResult(@JvmField val value: Any?)
