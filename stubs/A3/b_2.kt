// Stand-in for AdMob's background native load task (renamed A3.b_2).
package A3

class b_2(val kind: Int, private val adLoader: com.google.android.gms.ads.AdLoader, private val request: S2.D0_2) : Runnable {
    override fun run() = adLoader.b.S1(S2.d1_2.a(adLoader.a, request))
}
