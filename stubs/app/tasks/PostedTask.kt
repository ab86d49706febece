// Stand-in for a library's merged Runnable (renamed into this package): its run is logged.
package app.tasks

import android.util.Log

class PostedTask(val host: Any?, val kind: Int) : Runnable {
    override fun run() {
        Log.d("PostedTask", "run $kind")
    }
}
