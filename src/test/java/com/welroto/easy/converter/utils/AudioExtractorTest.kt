/*
 * Tests AudioExtractor.extractAudio with a file whose tracks are described to Robolectric's
 * MediaExtractor. The file has a video track and two audio tracks, and only the first audio
 * track's bytes may appear in the output.
 */
package com.welroto.easy.converter.utils

import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudioExtractorTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private fun video(name: String, vararg tracks: Pair<String, ByteArray>): String {
        // The file itself stays empty; its tracks come only from what is registered under its
        // path.
        val path = tmp.newFile(name).path
        for ((mime, data) in tracks) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat().apply {
                setString(MediaFormat.KEY_MIME, mime)
            }, data)
        }
        return path
    }

    @Test
    fun copiesTheFirstAudioTrackOnly() {
        // The values 0 to 250 repeat over 3000 bytes, unlike the constant 7s and 9s of the other
        // tracks, so output taken from the wrong track would not match.
        val audio = ByteArray(3000) { (it % 251).toByte() }
        val input = video("clip.mp4", "video/avc" to ByteArray(500) { 7 }, "audio/mp4a-latm" to audio,
            "audio/opus" to ByteArray(100) { 9 })
        val output = File(tmp.root, "clip.mp3")

        AudioExtractor.extractAudio(input, output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        // The whole output equals the first audio track's data, with nothing from the video or
        // opus tracks.
        assertArrayEquals(audio, output.readBytes())
    }
}
