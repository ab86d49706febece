// Stand-in for OneSignal's internal entry point under its renamed name: b(context) is initWithContext(context),
// a() its service registry, which holds the notification-opened processor (Q5.b_2).
package com.onesignal

import android.content.Context

object b_2 {
    @JvmStatic
    fun b(context: Context): Boolean = OneSignal.initWithContext(context)

    @JvmStatic
    fun a(): Services = Services

    object Services {
        private val services = mapOf<Class<*>, Any>(Q5.b_2::class.java to Q5.NotificationOpenedProcessor)

        fun <T> getService(type: Class<T>): T = type.cast(services[type])!!
    }
}
