// Stand-in for Play services' telemetry logging client under renamed names: c_2 the client (u its service),
// a_2 the service (b its binder, c its interface token).
package k3

import android.os.IBinder

class c_2(private val service: a_2) {
    fun u(): Any = service
}

class a_2(@JvmField val b: IBinder, @JvmField val c: String)
