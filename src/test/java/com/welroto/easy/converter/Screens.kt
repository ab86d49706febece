/*
 * Holds the helpers the tests share. idle and waitFor advance Robolectric's main looper. find and
 * nodes walk the view tree and the Compose semantics tree, and clickable and click find a node by
 * its text and run its click action. openConverter chains these through home, picker and
 * converter. MediaStoreVideos is registered under the media authority and serves rows from an
 * in-memory SQLite table.
 */
package com.welroto.easy.converter

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Drives Compose screens through their semantics (no UI test library here) and stands in for MediaStore.

fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lets the main looper and the background work run until [done] holds. */
fun waitFor(done: () -> Boolean) {
    // Runs at most 100 rounds; each advances the main looper's clock by 100 ms and sleeps 20 ms of
    // real time so other threads can finish, about 10 s of looper time in all.
    repeat(100) {
        // done is checked before each idle, so a condition that already holds returns at once.
        if (done()) return
        idle()
        Thread.sleep(20)
    }
    // error throws IllegalStateException, which fails the calling test.
    error("timed out")
}

/**
 * Searches depth first, checking this view before its children; the first match in child order
 * wins.
 */
fun <T : Any> View.find(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
    else -> null
}

/** The window's semantics nodes (merged, as a user sees them), top to bottom, left to right. */
fun Activity.nodes(): List<SemanticsNode> {
    // The Compose host view implements ViewRootForTest; the !! fails when the window holds no
    // Compose content.
    val root = window.decorView.find(ViewRootForTest::class.java)!!.semanticsOwner.rootSemanticsNode
    // Collects the nodes level by level until a level has no children, then sorts them by top and
    // then left; sortedWith is stable, so nodes at the same position keep their tree order.
    return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left })).toList()
}

/**
 * Puts the text entries and the content descriptions in one list; a node with neither gives an
 * empty list, which ConverterTest relies on to find the play button that has no text.
 */
val SemanticsNode.texts: List<String>
    get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/**
 * first throws NoSuchElementException when no clickable node carries the text; when several do,
 * the top-left one wins because nodes() is sorted.
 */
fun Activity.clickable(text: String) = nodes().first { text in it.texts && it.config.contains(SemanticsActions.OnClick) }

fun SemanticsNode.click() {
    // Runs the action directly, with no touch event; the idle then lets the resulting work run.
    config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Starts MainActivity, opens the picker, selects the video named [name] and goes on to the converter. */
fun openConverter(name: String): MainActivity {
    // Callers grant READ_MEDIA_VIDEO beforehand, since without it the home button only asks for
    // the permission.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor { activity.nodes().any { "Convert Video to MP3" in it.texts } }
    activity.clickable("Convert Video to MP3").click()
    // Waits until the picker lists the video by its title.
    waitFor { activity.nodes().any { name in it.texts } }
    activity.clickable(name).click()
    activity.clickable("Next").click()
    // Gives the converter screen and its player a second of looper time.
    idle(1000)
    return activity
}

/** MediaStore's video table for the tests: rows of _data, title and date_added, queried as the provider does. */
class MediaStoreVideos : ContentProvider() {
    /**
     * Uses an in-memory database (null path); each provider instance gets its own, so each install
     * call starts from an empty table.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE video (_data TEXT, title TEXT, date_added INTEGER)")
    }

    override fun onCreate() = true
    /**
     * Hands the projection, selection and sort order straight to SQLite, so the app's requested
     * order is applied here.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        db.query("video", projection, selection, args, null, null, sortOrder)
    /**
     * Ignores the uri and returns it unchanged; every insert goes into the one table.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = uri.also { db.insert("video", null, values) }
    override fun getType(uri: Uri): String? = null
    /**
     * Delete and update change nothing and report 0 rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Registers the provider with one row a video, each a copy of the app's sample video; gives title to path. */
        fun install(vararg titleAndDate: Pair<String, Long>): Map<String, String> {
            val context = RuntimeEnvironment.getApplication()
            val provider = Robolectric.setupContentProvider(MediaStoreVideos::class.java, "media")
            return titleAndDate.associate { (title, date) ->
                val file = File(context.cacheDir, "$title.mp4")
                // Every title gets a full copy of the same raw video, so each row points to a
                // real, playable file.
                context.resources.openRawResource(R.raw.pichak_mein_mein).use { input -> file.outputStream().use { input.copyTo(it) } }
                // insert ignores the uri, so Uri.EMPTY is enough here.
                provider.insert(Uri.EMPTY, ContentValues().apply {
                    put("_data", file.path)
                    put("title", title)
                    put("date_added", date)
                })
                // associate keeps the last pair for a repeated title, although every pair still
                // adds a row.
                title to file.path
            }
        }
    }
}
