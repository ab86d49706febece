// Stand-in for a Google Play services measurement value (renamed z_2) that the app passes along unused.
package com.google.android.gms.measurement.internal

class z_2(val kind: Int)
