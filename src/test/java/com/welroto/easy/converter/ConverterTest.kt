/*
 * Opens the converter on one clip held in the test MediaStore and checks the player controls and
 * the audio conversion. Before each test the clip is installed and READ_MEDIA_VIDEO is granted.
 * tracks() then tells Robolectric's MediaExtractor which tracks and bytes the file holds, so a
 * conversion's output can be compared byte for byte with the audio track's data.
 */
package com.welroto.easy.converter

import android.Manifest
import android.media.MediaFormat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.welroto.easy.converter.utils.Utils
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ConverterTest {

    /**
     * Path of the installed copy of clip, set before each test.
     */
    private lateinit var path: String

    @Before
    fun video() {
        path = MediaStoreVideos.install("clip" to 1L).getValue("clip")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
    }

    /** What MediaExtractor finds in the video: the tracks of the given mime types with their data. */
    private fun tracks(vararg tracks: Pair<String, ByteArray>) {
        for ((mime, data) in tracks) {
            // Each track is registered under the file path, so it is found when the same path is
            // opened as the data source.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path),
                MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }, data)
        }
    }

    @Test
    fun playPauseAndSeekMoveThePlayerAndTheTimeTextFollows() {
        val activity = openConverter("clip")
        val player = activity.window.decorView.find(PlayerView::class.java)!!.player!!
        assertEquals(path, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The test waits until the player has prepared the file before it uses the controls.
        waitFor { player.playbackState == Player.STATE_READY }

        // Play/pause is the clickable node with neither text nor content description, and it is
        // looked up fresh before each click.
        val playPause = { activity.nodes().first { it.config.contains(SemanticsActions.OnClick) && it.texts.isEmpty() } }
        playPause().click()
        assertTrue(player.playWhenReady)
        playPause().click()
        assertFalse(player.playWhenReady)

        val seeker = activity.nodes().first { it.config.contains(SemanticsActions.SetProgress) }
        // The progress value is in milliseconds here: 3000f moves the player to 3000 ms, which the
        // time text shows as 00:03.
        seeker.config[SemanticsActions.SetProgress].action!!.invoke(3000f)
        idle()
        assertEquals(3000L, player.currentPosition)
        assertTrue(activity.nodes().any { "00:03" in it.texts })
    }

    @Test
    fun convertWritesTheAudioTrackUnderTheVideosNameWithTheChosenExtension() {
        // The bytes 0 to 126 repeat, so output taken from the all-zero video track or copied out
        // of order would not match.
        val audio = ByteArray(2000) { (it % 127).toByte() }
        tracks("video/avc" to ByteArray(100), "audio/mp4a-latm" to audio)
        val activity = openConverter("clip")

        // Choosing AAC gives the output the .m4a extension.
        activity.clickable("AAC").click()
        activity.clickable("Convert").click()
        waitFor { ShadowToast.getTextOfLatestToast() == "Audio convert successfully" }
        // The output is clip.m4a in the folder from Utils.createFolderAndPath(): the video's title
        // plus the chosen format's extension.
        assertArrayEquals(audio, File(Utils.createFolderAndPath(), "clip.m4a").readBytes())
    }

    @Test
    fun aVideoWithoutAudioGivesTheFailureToast() {
        // The clip has only a video track, so there is no audio to copy.
        tracks("video/avc" to ByteArray(100))
        val activity = openConverter("clip")

        activity.clickable("Convert").click()
        waitFor { ShadowToast.getTextOfLatestToast() == "Unable to Audio convert" }
        // No file is left under the default name, clip.mp3.
        assertFalse(File(Utils.createFolderAndPath(), "clip.mp3").exists())
    }
}
