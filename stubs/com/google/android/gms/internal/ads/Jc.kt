// Stand-in under a renamed name for an image request: b the decoded size (-1 when it failed), c its url, d its extra, f its listener.
package com.google.android.gms.internal.ads

class Jc(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val f: Any?)
