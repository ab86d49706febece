// Stand-in for Play services measurement internals under their renamed names: the scion h0_2 (v log, g flags, w worker),
// the trigger task S_2 and the flag s.H0. Trigger flags are off here.
package com.google.android.gms.measurement.internal

import android.util.Log

class h0_2 {
    @JvmField val v = Logs()
    @JvmField val g = Flags()
    @JvmField val w = Worker()

    class Logs {
        @JvmField val v = Level(Log.ERROR)
        @JvmField val I = Level(Log.INFO)
    }

    class Level(private val priority: Int) {
        fun g(message: String) = Log.println(priority, "FA", message)
    }

    class Flags {
        val enabled = HashSet<Any>()
        fun G(packageName: String?, flag: Any): Boolean = flag in enabled
    }

    class Worker {
        fun E(task: Runnable) = task.run()
    }

    companion object {
        @JvmStatic
        fun f(component: Any?) {
            requireNotNull(component) { "Component not created" }
        }
    }
}

object s {
    @JvmField val H0: Any = "measurement.sgtm.triggers"
}

/** Kind 3: the scion in b is told that triggers are available. */
class S_2(val kind: Int) : Runnable {
    @JvmField var b: Any? = null
    override fun run() {
        (b as h0_2?)?.v?.I?.g("Triggers available")
    }
}
