/*
 * Runs MainActivity against the remote ad/ad settings document and checks each ad place. It covers
 * settings copied into the app's preferences, the app-open ad on return to the foreground, the
 * interstitial on back from the picker, the home native slot and the converter's AdMob banner, and
 * it checks that adm_status false shows none of them. Shown ads are read as dialogs through
 * ShadowDialog, and their text is read by walking the view tree. remoteSettings edits the document
 * through the view model's firestore and then idles so the app's listeners run. Tests that change
 * a setting restore it before they end.
 */
package com.welroto.easy.converter

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdView
import androidx.startup.InitializationProvider
import com.welroto.easy.converter.utils.prefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The app's own ads, switched by the remote settings (Firestore ad/ad, src/main/assets/firestore.json). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun permission() {
        // With READ_MEDIA_VIDEO granted up front, the home button opens the picker directly
        // instead of only asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle then runs work
     * posted to the main looper before the test reads the screen.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Collects the text of every TextView under this view, depth first and in child order; other
     * leaf views add nothing.
     */
    private fun View.texts(): List<String> = when {
        this is TextView -> listOf(text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Only a dialog that is still showing counts, so an ad dismissed earlier is not taken for a
     * new one.
     */
    private fun shownAd(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Opens the picker from home and presses back; gives the ad shown on back, if any. */
    private fun backFromThePicker(activity: MainActivity): Dialog? {
        activity.clickable("Convert Video to MP3").click()
        // The picker appears only after looper work runs, so back is pressed only once it is on
        // screen.
        waitFor { activity.nodes().any { "Select Video" in it.texts } }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        return shownAd()
    }

    /** Sets the ad/ad document for this test, as the Firestore console would. */
    private fun remoteSettings(activity: MainActivity, change: Pair<String, Any?>) {
        // Starts from the current adData value and replaces or adds the one key, so the rest of
        // the document stays as it is; adData must already hold the document or the !! throws.
        val document = activity.videoViewModel.adData.value!! + change
        activity.videoViewModel.firestore.h.set("ad/ad", document)
        // The idle lets the change reach the app's listeners before the caller checks anything.
        idle()
    }

    @Test
    fun theRemoteAdSettingsReachMyPrefAndFollowTheirChanges() {
        val activity = start()
        val prefs = activity.prefUtils()
        // The first start has already copied the document's values into the preferences under the
        // same keys.
        assertTrue(prefs.getBoolean("adm_status", false))
        assertEquals("app-open-unit", prefs.getString("adm_open", null))
        assertEquals("native-unit", prefs.getString("adm_native", null))
        assertEquals("hi_native_seat", prefs.getString("hi_native", null))

        // A later edit reaches the preferences as well, so the copying follows changes and does
        // not stop after the first load.
        remoteSettings(activity, "adm_banner" to "other-banner")
        assertEquals("other-banner", prefs.getString("adm_banner", null))
        // Sets adm_banner back to the value this test started from.
        remoteSettings(activity, "adm_banner" to "banner-unit")
    }

    @Test
    fun returningToTheForegroundShowsTheAppOpenAd() {
        // The system starts androidx.startup's provider before the app's first activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.welroto.easy.converter.androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Pausing and stopping sends the app to the background; the 1000 ms idle runs work queued
        // there before restart and resume bring it back.
        val toBackgroundAndBack = {
            controller.pause().stop()
            idle(1000)
            controller.restart().resume()
            idle()
        }
        toBackgroundAndBack() // the first return loads the ad
        assertNull(shownAd())
        toBackgroundAndBack()
        // The dialog's views carry the unit id from the settings as text, which is how the test
        // tells that the app-open ad showed.
        assertTrue("app-open-unit" in shownAd()!!.window!!.decorView.texts())
    }

    @Test
    fun backOnThePickerShowsTheInterstitialThenLeaves() {
        val activity = start()
        // The interstitial is requested on the second back press that finds none loaded.
        val ad = (1..3).firstNotNullOf { backFromThePicker(activity) }
        assertTrue("Ad" in ad.window!!.decorView.texts())
        // While the ad is showing, the picker stays underneath it.
        assertTrue(activity.nodes().any { "Select Video" in it.texts })

        ad.dismiss()
        idle()
        // Dismissing the ad completes the back press: the picker is gone and the home screen's two
        // texts, title and button, are back.
        assertTrue(activity.nodes().none { "Select Video" in it.texts })
        assertEquals(2, activity.nodes().count { "Convert Video to MP3" in it.texts })
    }

    @Test
    fun theHomeNativeSlotShowsTheNativeAdsHeadline() {
        start() // the first start stores the remote settings
        val activity = start()
        // The native ad arrives after the screen is up, so the test waits for its title view to be
        // added.
        waitFor { activity.findViewById<TextView>(R.id.title) != null }
        assertEquals("Ad", activity.findViewById<TextView>(R.id.title)!!.text)
        // The body text names the native unit taken from the settings.
        assertEquals("Ad for native-unit", activity.findViewById<TextView>(R.id.body)!!.text)

        // The SDK's native ad in the home popup: its impression reaches the app's listener, a tap opens its landing page.
        waitFor { activity.window.decorView.findText("Ad\n") != null }
        // The listener's impression shows up as an Ad show entry under the demo native log tag.
        waitFor { ShadowLog.getLogsForTag("demo native").any { it.msg == "Ad show" } }
        activity.window.decorView.findText("Ad\n")!!.performClick()
        // The tap starts an ACTION_VIEW intent whose data is an inline HTML data URI.
        val landing = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, landing.action)
        assertTrue(landing.dataString!!.startsWith("data:text/html,"))
    }

    /**
     * Depth-first search for the first TextView whose text starts with prefix; the popup's native
     * ad is matched as Ad followed by a newline.
     */
    private fun View.findText(prefix: String): TextView? = when {
        this is TextView && text.startsWith(prefix) -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(prefix) }
        else -> null
    }

    @Test
    fun theConverterShowsTheAdmobBanner() {
        // One video in the store gives the picker an item to select before the converter opens.
        MediaStoreVideos.install("clip" to 1L)
        val activity = openConverter("clip")
        val banner = activity.window.decorView.find(AdView::class.java)!!
        // The banner's only text is Ad, and isShown requires it and all its parents to be visible.
        assertEquals(listOf("Ad"), banner.texts())
        assertTrue(banner.isShown)
    }

    @Test
    fun withAdmobOffNoAdIsShown() {
        MediaStoreVideos.install("clip" to 1L)
        val first = start()
        remoteSettings(first, "adm_status" to false)
        try {
            // A fresh start reads adm_status false, so the native slot's title view is never
            // added.
            val activity = start()
            assertNull(activity.findViewById<View>(R.id.title))
            // Three round trips cover the back press on which the interstitial shows when ads are
            // on.
            repeat(3) { assertNull(backFromThePicker(activity)) }
            assertEquals(2, activity.nodes().count { "Convert Video to MP3" in it.texts })
            assertNull(openConverter("clip").window.decorView.find(AdView::class.java))
        } finally {
            // finally restores adm_status even when an assertion above fails.
            remoteSettings(first, "adm_status" to true)
        }
    }
}
