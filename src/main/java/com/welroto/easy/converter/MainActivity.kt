/*
 * Hosts the main screen. It sets edge-to-edge system bars, takes the activity's VideoViewModel,
 * and listens to the Firestore document "ad/ad", putting each snapshot's fields into the view
 * model's adData. It also copies a bundled sample video into the cache and shows
 * MainScreenContent. The video list is reloaded on every resume. The snapshot listener lives from
 * onCreate until onDestroy removes it.
 */
package com.welroto.easy.converter

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModelProvider
import app.ui.compose.MainScreenContent
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.model.BasePath
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.ResourcePath
import com.google.firebase.firestore.util.Executors
import com.welroto.easy.converter.utils.Utils
import com.welroto.easy.converter.viewmodel.VideoViewModel
import theme.SystemBarColor

class MainActivity : ComponentActivity() {
    /**
     * Set in onCreate before anything else reads it. onResume and the snapshot callback both
     * depend on it, and lateinit throws if it is read first.
     */
    lateinit var videoViewModel: VideoViewModel
    // The ad settings listener, removed when this activity is destroyed
    private var adSettingsListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle =
                SystemBarStyle.auto(
                    SystemBarColor.toArgb(),
                    SystemBarColor.toArgb(),
                ),
            navigationBarStyle =
                SystemBarStyle.auto(
                    SystemBarColor.toArgb(),
                    SystemBarColor.toArgb(),
                ),
        )
        // ViewModelProvider returns the same VideoViewModel across configuration changes, so
        // adData and the video list survive a rotation.
        videoViewModel= ViewModelProvider(this)[VideoViewModel::class]

        // Resolve the "ad" collection and the "ad" document inside it
        val firestore: FirebaseFirestore = videoViewModel.firestore
        firestore.h.s()
        // The document path is built by hand. The collection path "ad" has 1 segment, an odd
        // count, so it passes the collection check. Adding the document segment "ad" gives "ad/ad"
        // with 2 segments, an even count, so it passes the document check. A different name that
        // contains slashes could change these counts and make one of the throws below fire.
        val collectionPath = ResourcePath.fromString("ad")
        val collectionQuery = Query.atPath(collectionPath)
        val collectionSegments = collectionPath.segments
        if (collectionSegments.size % 2 != 1) {
            throw IllegalArgumentException(
                "Invalid collection reference. Collection references must have an odd number of segments, but " +
                    collectionPath.canonicalString() + " has " + collectionSegments.size,
            )
        }
        val documentSegment: BasePath = ResourcePath.fromString("ad")
        val parentPath = collectionQuery.path
        val segments = ArrayList(parentPath.segments)
        segments.addAll(documentSegment.segments)
        // The combined segment list goes through the parent path's createPathWithSegments, so the
        // result is a ResourcePath that DocumentKey accepts.
        val documentPath = parentPath.createPathWithSegments(segments) as ResourcePath
        val documentSegments = documentPath.segments
        if (documentSegments.size % 2 != 0) {
            throw IllegalArgumentException(
                "Invalid document reference. Document references must have an even number of segments, but " +
                    documentPath.canonicalString() + " has " + documentSegments.size,
            )
        }
        val documentReference = DocumentReference(DocumentKey(documentPath), firestore)
        // MetadataChanges.EXCLUDE means snapshots that differ only in metadata are not delivered.
        // Callbacks run on Firestore's default callback executor, and the registration is kept so
        // that onDestroy can detach it.
        adSettingsListener = documentReference.addSnapshotListener(Executors.DEFAULT_CALLBACK_EXECUTOR, MetadataChanges.EXCLUDE) { snapshot, e ->
                // Handle errors
                if (e != null) {
                    // An error only ends this callback, so adData keeps whatever value it had
                    // before.
                    return@addSnapshotListener
                }

                // Check if snapshot exists
                if (snapshot != null && snapshot.exists()) {
                    Log.d("devlog", "onCreate: ${snapshot.data}")
                    // Each snapshot replaces adData with the document's entire field map.
                    videoViewModel.adData.value=snapshot.data
                } else {
                    // If the document is missing or the snapshot is null, only a log line is
                    // written and adData is left unchanged.
                    Log.d("devlog", "No data found")
                }
            }

        // Copies the raw resource into the cache as sample_video.mp4 on every onCreate and logs
        // the value that Utils.copyVideoToCache returns.
        Log.d(
            "devlog",
            "onCreate: ${
                Utils.copyVideoToCache(
                    this,
                    R.raw.pichak_mein_mein,
                    "sample_video.mp4",
                )
            }",
        )
        setContent { MainScreenContent(this) }
    }

    override fun onResume() {
        super.onResume()
        // Reloads all videos on each resume, so files added while the app was in the background
        // show up.
        videoViewModel.getAllVideo(this)

    }

    override fun onDestroy() {
        // Removing the listener before super.onDestroy stops snapshots from writing to a destroyed
        // activity's view model.
        adSettingsListener?.remove()
        super.onDestroy()
    }


}
