/*
 * Installs three videos with their dates out of order and checks that the picker lists them newest
 * first, that tapping a video toggles its Selected state, and that Next opens the converter
 * playing the chosen file.
 */
package com.welroto.easy.converter

import android.Manifest
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoListTest {

    @Test
    fun listsTheVideosNewestFirstTogglesTheSelectionAndOpensTheConverter() {
        // With dates 100, 300 and 200, the order of insertion differs from date order, so sorting
        // by date_added descending gives newest, middle, old.
        val paths = MediaStoreVideos.install("old" to 100L, "newest" to 300L, "middle" to 200L)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.clickable("Convert Video to MP3").click()
        waitFor { activity.nodes().any { "old" in it.texts } }

        assertEquals(listOf("newest", "middle", "old"),
            activity.nodes().flatMap { it.texts }.filter { it in paths.keys })
        activity.clickable("middle").click()
        // The selected state shows up as Selected among the same merged node's texts.
        assertTrue("Selected" in activity.clickable("middle").texts)
        activity.clickable("middle").click()
        assertFalse("Selected" in activity.clickable("middle").texts)

        // Selects middle again so Next has a video to open.
        activity.clickable("middle").click()
        activity.clickable("Next").click()
        idle(1000)
        assertTrue(activity.nodes().any { "Output format" in it.texts })
        val player = activity.window.decorView.find(PlayerView::class.java)!!.player!!
        // The player's source is the file path stored in _data for middle.
        assertEquals(paths["middle"], player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
