// Stand-in for Play services' ConnectionResult: an error code, 0 is success.
package com.google.android.gms.common

class ConnectionResult(val errorCode: Int) {
    val isSuccess get() = errorCode == 0

    companion object {
        @JvmField val RESULT_SUCCESS = ConnectionResult(0)
    }
}
