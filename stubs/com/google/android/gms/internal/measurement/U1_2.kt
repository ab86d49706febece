// Stand-in for a Play services measurement counter under its renamed name.
package com.google.android.gms.internal.measurement

import java.util.concurrent.atomic.AtomicInteger

object U1_2 {
    @JvmField val i = AtomicInteger()
}
