/*
 * Opens the app's private SharedPreferences file under a fixed name.
 */
package com.welroto.easy.converter.utils

import android.content.Context
import android.content.SharedPreferences

fun Context.prefUtils(): SharedPreferences =
    this.getSharedPreferences("My_pref", Context.MODE_PRIVATE)
