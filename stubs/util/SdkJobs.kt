// Stand-in for the ad SDK's job starter: the start is logged.
package util

import android.util.Log

object SdkJobs {
    @JvmStatic
    fun start() = Log.i("SdkJobs", "start")
}
