// Stand-in for gRPC internals under their renamed names: j_2 a call with a scheduled handle (d: a state and the cancel a()),
// k1_2 a stream whose e() runs, P1_2 a holder of a stream (b its executor) that d_2 tasks are posted to.
package io.grpc.internal

import com.google.android.gms.ads.nonagon.signalgeneration.D_2

class j_2 {
    @JvmField var d: Handle? = null
    @JvmField var c: Any? = null

    class Handle(@JvmField val a: Any = D_2()) {
        fun a() {
            (a as D_2).c = true
        }
    }
}

class k1_2 {
    var runs = 0
    fun e() {
        runs++
    }
}

class P1_2(@JvmField val e: Stream)

class Stream {
    @JvmField val b = Executor()

    class Executor {
        fun a(task: Runnable) = task.run()
    }
}

class d_2(val stream: Stream, val kind: Int) : Runnable {
    override fun run() {}
}
