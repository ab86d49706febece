// Stand-in for the cloud SDK's manager (renamed into this package): its instance, readiness, mode and session. Nothing
// starts the cloud SDK here, so there is no instance until one is made.
package app.background

import cloud.evsarix.Session

class CloudManager(private val session: Session?) {
    fun getSession(): Session? = session

    companion object {
        @JvmField var instance: CloudManager? = null
        @JvmField var state = 0

        @JvmStatic
        fun isReady() = instance != null

        @JvmStatic
        fun getInstance(appId: Int): CloudManager = instance ?: CloudManager(Session(appId.toString())).also { instance = it }
    }
}
