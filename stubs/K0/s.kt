// Stand-in for the Unity Ads SCAR adapter's ad request factory under its renamed name: builds the AdMob request for a load.
package K0

import com.google.android.gms.ads.AdRequest

class s {
    fun a(): AdRequest = AdRequest.Builder().build()
}
