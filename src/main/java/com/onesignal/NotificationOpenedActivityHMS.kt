/*
 * Handles the intent that opens this activity and then closes it. When the check b_2.b on the
 * application context passes, it gets a payload processor service and hands it the activity and
 * the intent, blocking until that call returns. A fresh launch and a re-delivered intent both take
 * this path.
 */
package com.onesignal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.onesignal.common.threading.suspendifyBlocking

internal class NotificationOpenedActivityHMS : Activity() {
    private fun processIntent() {
        val intent = getIntent()
        val applicationContext: Context = getApplicationContext()
        if (b_2.b(applicationContext)) {
            val notificationPayloadProcessor =
                b_2.a().getService(Q5.b_2::class.java)
            suspendifyBlocking {
                notificationPayloadProcessor.handleHMSNotificationOpenIntent(
                    this@NotificationOpenedActivityHMS,
                    intent
                )
            }
        }

        // This runs whether or not the check passed, so the activity closes after every intent.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent must be stored first, because processIntent reads it back through
        // getIntent.
        setIntent(intent)
        processIntent()
    }
}
