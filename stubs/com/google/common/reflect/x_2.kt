// Stand-in under a renamed name with two roles: AdMob's VideoController, and OMID's task queue (c queued tasks, d the running one, g() runs them in turn).
package com.google.common.reflect

import com.google.android.gms.ads.VideoController

class x_2 : VideoController() {
    @JvmField val c = java.util.ArrayDeque<Any>()
    @JvmField var d: Any? = null

    fun g() {
        while (true) {
            val task = c.poll() as Runnable? ?: break
            d = task
            task.run()
        }
        d = null
    }

    private var delegate: Any? = null

    fun S(delegate: Any?) {
        this.delegate = delegate
    }

    fun O(callbacks: VideoLifecycleCallbacks?) {
        videoLifecycleCallbacks = callbacks
    }

    // The same name also stands for an unidentified library's entry writer (m), reached only by a
    // library branch of app/tasks/BackgroundTask.kt (kind 1).
    fun m(resource: Int, data: ByteArray): Entry = Entry(Meta(resource))

    class Entry(@JvmField val meta: Meta)

    class Meta(@JvmField val key: Any?)
}
