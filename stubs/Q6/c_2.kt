// Stand-in for the Unity Ads SCAR adapter's ad metadata (c_2: c is the Google ad unit id) and its full-screen show interface (a_2).
package Q6

import android.app.Activity

class c_2(@JvmField val c: String)

interface a_2 {
    fun a(activity: Activity)
}
