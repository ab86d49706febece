// Stand-in for AdMob's native AdLoader: [a] its context, [b] the loader that does the work.
package com.google.android.gms.ads

import android.content.Context
import S2.R0_2

class AdLoader(@JvmField val a: Context, @JvmField val b: R0_2)
