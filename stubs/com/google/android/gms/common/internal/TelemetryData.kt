// Stand-in for Play services' TelemetryData: its version, written to a parcel.
package com.google.android.gms.common.internal

import android.os.Parcel

class TelemetryData(@JvmField val version: Int) {
    fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
    }
}
