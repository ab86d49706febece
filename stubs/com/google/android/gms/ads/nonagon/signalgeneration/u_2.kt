// Stand-in for AdMob's generated signal (renamed u_2): the signal's JSON.
package com.google.android.gms.ads.nonagon.signalgeneration

class u_2(@JvmField val json: String?)
