// Stand-in for the Unity Ads SCAR adapter's ad request factory under its renamed name: builds the AdMob request for a load.
package K0

class s {
    fun a(): M2.e_2 = M2.e_2(k4.c_2(0))
}
