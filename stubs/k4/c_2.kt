// Stand-in for AdMob's AdRequest.Builder (renamed k4.c_2).
package k4

import S2.C0_2

class c_2(val kind: Int) {
    @JvmField val a: C0_2 = C0_2()
}
