// Stand-in for Play services' API client internals under renamed names: w_2 a remote call (accept), i_2 a client's
// connection callbacks, k_2 a composite client (v its lock, g the last result, p suspended, b its callbacks).
package i3

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.e_2
import java.util.concurrent.locks.ReentrantLock

interface w_2 {
    fun accept(t: Any?, u: Any?)
}

interface i_2 {
    fun k(p0: Bundle?)
    fun x(p0: Int)
    fun E(p0: ConnectionResult)
    fun z(p0: ConnectionResult, p1: e_2, p2: Boolean)
}

class k_2(@JvmField val b: ConnectionCallbacks) {
    @JvmField val v = ReentrantLock()
    @JvmField var g: ConnectionResult? = null
    @JvmField var p = false

    interface ConnectionCallbacks {
        fun onConnected(result: ConnectionResult)
        fun onConnectionSuspended(cause: Int)
    }

    companion object {
        /** Hands the last result on to the callbacks. */
        @JvmStatic
        fun h(client: k_2) {
            client.g?.let { client.b.onConnected(it) }
        }

        /** A second suspension in a row is handed on as well. */
        @JvmStatic
        fun g(client: k_2, cause: Int) {
            client.b.onConnectionSuspended(cause)
        }
    }
}
