/*
 * Starts ShareVideoActivity with the intents another app sends when it shares or opens a video.
 * SharingApp backs them: a content provider registered under sharing.app that serves a copy of the
 * raw sample video and answers only the display-name column. Before each test the video is copied
 * to the cache, and its File is kept in the companion's video, where openFile reads it. The tests
 * cover playback of the shared uri, output named after the display name, and a denied permission.
 */
package com.welroto.easy.converter

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.media.MediaFormat
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.media3.ui.PlayerView
import com.welroto.easy.converter.utils.Utils
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ShareVideoActivityTest {

    /** Another app's provider: the shared file by name and no other column (no MediaStore path), as a FileProvider answers. */
    class SharingApp : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor((projection ?: arrayOf(OpenableColumns.DISPLAY_NAME)).filter { it == OpenableColumns.DISPLAY_NAME }.toTypedArray()).apply {
                // Every query gets one row, whatever the uri, with shared.mp4 in each column it
                // keeps.
                addRow(columnNames.map { "shared.mp4" })
            }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Insert is refused with null, and delete and update report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun getType(uri: Uri) = "video/mp4"
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * The provider answers the same for any uri, so this path is never looked at.
     */
    private val uri = Uri.parse("content://sharing.app/videos/7")

    @Before
    fun sharingApp() {
        val context = RuntimeEnvironment.getApplication()
        video = File(context.cacheDir, "sent.mp4")
        // The sample video is copied so openFile has a real file to return.
        context.resources.openRawResource(R.raw.pichak_mein_mein).use { input -> video.outputStream().use { input.copyTo(it) } }
        Robolectric.setupContentProvider(SharingApp::class.java, "sharing.app")
    }

    /**
     * setup() creates, starts and resumes the activity with the intent; 500 ms of looper time then
     * lets loading finish.
     */
    private fun share(intent: Intent) = Robolectric.buildActivity(ShareVideoActivity::class.java, intent).setup().get().also { idle(500) }

    private fun player(activity: ShareVideoActivity) = activity.window.decorView.find(PlayerView::class.java)?.player

    private fun granted() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)

    @Test
    fun aSentOrOpenedVideoPlaysOnTheShareScreen() {
        granted()
        // ACTION_SEND carries the uri in EXTRA_STREAM.
        val sent = share(Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri))
        assertEquals(uri, player(sent)!!.currentMediaItem!!.localConfiguration!!.uri)

        // ACTION_VIEW carries it as the intent's data instead; both must reach the same player
        // source.
        val opened = share(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4"))
        assertEquals(uri, player(opened)!!.currentMediaItem!!.localConfiguration!!.uri)
    }

    @Test
    fun convertWritesTheAudioUnderTheSharedFilesName() {
        granted()
        val audio = ByteArray(1500) { (it % 101).toByte() }
        // The track is registered for the content uri, read through the application context, so
        // the extractor finds it when the app opens the shared uri.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null),
            MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/mp4a-latm") }, audio)
        val activity = share(Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri))

        // Choosing 3GP gives the output the .3gp extension.
        activity.clickable("3GP").click()
        activity.clickable("Convert").click()
        // The name comes from the provider's display name, shared.mp4, not from the uri's last
        // segment 7: shared plus .3gp gives shared.3gp.
        val output = File(Utils.createFolderAndPath(), "shared.3gp")
        // waitFor is the assertion here: it throws after its last round if the file never matches.
        waitFor { output.exists() && output.readBytes().contentEquals(audio) }
    }

    @Test
    fun withThePermissionDeniedNothingIsLoaded() {
        // Nothing is granted here, so the activity requests the permission when it starts.
        val activity = share(Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri))
        val request = shadowOf(activity).lastRequestedPermission

        // Answers that request as the system would after a denial, with every permission denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        // No PlayerView means the video was never loaded.
        assertNull(player(activity))
    }

    companion object {
        lateinit var video: File
    }
}
