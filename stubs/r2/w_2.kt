// Stand-in for a media3 media source's internal load callback (renamed r2.w_2): f released, a its state publisher.
package r2

import com.google.android.gms.internal.measurement.N1_2

class w_2(@JvmField val a: N1_2) {
    @JvmField var f = false
}
