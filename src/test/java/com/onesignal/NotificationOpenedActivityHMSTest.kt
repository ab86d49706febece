/*
 * Checks that the HMS notification-opened activity, started after OneSignal is initialised and
 * given a msgId extra, finishes at once and starts an activity with a main intent.
 */
package com.onesignal

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationOpenedActivityHMSTest {

    @Test
    fun openedNotificationOpensTheAppAndFinishes() {
        OneSignal.initWithContext(RuntimeEnvironment.getApplication(), "app-id")
        val activity = Robolectric.buildActivity(NotificationOpenedActivityHMS::class.java, Intent().putExtra("msgId", "1")).create().get()
        assertTrue(activity.isFinishing)
        // nextStartedActivity takes the earliest intent the activity started that the test has not
        // read yet.
        assertEquals(Intent.ACTION_MAIN, shadowOf(activity).nextStartedActivity.action)
    }
}
