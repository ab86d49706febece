/*
 * Renders the home screen in a 411 by 891 dp xxhdpi configuration with native graphics and writes
 * it out as a PNG. It asserts nothing, so it fails only if starting, drawing or writing throws.
 */
package com.welroto.easy.converter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start: the host's part only. Starts MyApplication and MainActivity as the system
 * does, lets the main looper run, and saves a picture of the window to target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Launcher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the messages posted during setup so the window is laid out with its content before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; at xxhdpi (3x), a decor view filling
        // 411 by 891 dp is 1233 by 2673 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/home.png")
        // mkdirs creates the folder, relative to the working directory, when it is missing.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so Android ignores the quality argument of 100.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
