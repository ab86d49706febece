/*
 * Checks the home screen: its two texts and a pixel colour from its image, the permission request
 * the button makes before the picker opens, and that a destroyed activity's view model no longer
 * follows changes to the ad/ad settings.
 */
package com.welroto.easy.converter

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    @Test
    fun startShowsTheHomeScreen() {
        val activity = start()

        // The title and the convert button
        assertEquals(2, activity.nodes().count { "Convert Video to MP3" in it.texts })
        // clickable throws if no node with this text has a click action, so this line alone
        // asserts that the button is clickable.
        activity.clickable("Convert Video to MP3")
        // The image: convert_image's blue is drawn in the window
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // getPixels with the stride equal to the width fills the array row by row.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Finding opaque 0xFF2F6FED anywhere shows the image was actually drawn, which needs the
        // native graphics mode set on the class.
        assertTrue(pixels.any { it == 0xFF2F6FED.toInt() })
    }

    @Test
    fun homeButtonAsksForTheVideoPermissionThenOpensThePicker() {
        val activity = start()

        activity.clickable("Convert Video to MP3").click()
        // Without the grant, the button asks for both permissions in one request and the picker
        // stays closed.
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertTrue(activity.nodes().none { "Select Video" in it.texts })

        // Granting READ_MEDIA_VIDEO alone is enough for the second press to open the picker.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        activity.clickable("Convert Video to MP3").click()
        idle(1000)
        assertTrue(activity.nodes().any { "Select Video" in it.texts })
    }

    @Test
    fun aClosedHomeScreenStopsListeningToTheAdSettings() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The view model is kept so its adData can still be read after the activity is destroyed.
        val model = controller.get().videoViewModel
        controller.pause().stop().destroy()

        // The current document is saved so finally can put it back.
        val shipped = model.firestore.h.get("ad/ad")!!
        val changed = shipped + ("changed" to true)
        try {
            model.firestore.h.set("ad/ad", changed)
            idle()
            // adData keeps its old value because nothing delivers the change after destroy.
            assertNotEquals(changed, model.adData.value)
        } finally {
            model.firestore.h.set("ad/ad", shipped)
        }
    }
}
