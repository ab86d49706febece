// Stand-in for a Play services Api (renamed e_2): its name.
package com.google.android.gms.common.api

class e_2(@JvmField val name: String)
