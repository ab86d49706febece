/*
 * Receives a video shared to or opened in the app. It takes the stream extra from ACTION_SEND, or
 * the data URI from ACTION_VIEW, passes it to the view model repository's importVideo, and then
 * shows the player controls. Any other action, or a null intent, imports nothing, but the player
 * UI is still set.
 */
package com.welroto.easy.converter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.welroto.easy.converter.presentaion.screen.PlayerControls
import com.welroto.easy.converter.viewmodel.ShareVideoViewModel

class ShareVideoActivity : ComponentActivity() {
    var pendingUri: Uri? = null
    lateinit var shareVideoViewModel: ShareVideoViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The view model has to exist before the intent is handled, because both import branches
        // go through its repository.
        shareVideoViewModel= ViewModelProvider(this)[ShareVideoViewModel::class]

        // Handle incoming intent
        when (intent?.action) {
            // When a video is shared directly (ACTION_SEND)
            Intent.ACTION_SEND -> {
                // Reads the shared file's URI from EXTRA_STREAM. If the extra is missing, let
                // skips the import.
                val videoUri =
                    intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                videoUri?.let {
                    shareVideoViewModel.repository.importVideo(it)
                }
            }
            // When a video is opened (ACTION_VIEW), e.g., from file managers
            Intent.ACTION_VIEW -> {
                // File managers put the file's URI in the intent data, not in an extra. A null
                // data value skips the import.
                intent.data?.let {
                    shareVideoViewModel.repository.importVideo(it)
                }
            }
        }
        // The content is set after the import call starts, whichever branch ran.
        setContent { PlayerControls() }
    }

}
