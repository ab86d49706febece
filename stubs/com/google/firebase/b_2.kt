// Stand-in for a Play services/Firebase utility class under its renamed name: system services, permission and feature
// checks, handed on to androidx.core and the package manager.
package com.google.firebase

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object b_2 {
    @JvmStatic
    fun <T> E(context: Context, type: Class<T>, name: String): T? = ContextCompat.getSystemService(context, type)

    @JvmStatic
    fun t(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun u(context: Context, feature: String): Boolean = context.packageManager.hasSystemFeature(feature)
}
