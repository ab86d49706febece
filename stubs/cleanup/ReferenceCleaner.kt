// Stand-in for a library's reference cleaner: the queue its tracked references are enqueued on.
package cleanup

import java.lang.ref.ReferenceQueue

class ReferenceCleaner {
    @JvmField val queue = ReferenceQueue<Any>()
}
