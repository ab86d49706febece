// Stand-in for a Play services API client under its renamed name: l() is the Play services version it needs.
package com.google.android.gms.common.api

class c_2(private val minApkVersion: Int) {
    fun l() = minApkVersion
}
