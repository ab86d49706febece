/*
 * Builds the share screen inside the hosting ShareVideoActivity. A remembered uri state and a
 * permission launcher are created once and passed, with the activity, to ShareVideoContent inside
 * ViewModelComposableHolder. Nothing here launches the request. The launcher is only handed on,
 * and its result map goes to ViewLambda when the system answers.
 */
package com.welroto.easy.converter.presentaion.screen

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.share.ViewLambda
import app.ui.compose.ShareVideoContent
import app.ui.compose.ViewModelComposableHolder
import com.welroto.easy.converter.ShareVideoActivity

/** The shared video's screen: the player and converter once the video permission is held. */
@Composable
fun PlayerControls() {
    // The cast throws ClassCastException if this composable is hosted by any activity other than
    // ShareVideoActivity.
    val activity = LocalContext.current as ShareVideoActivity
    // Starts null. remember keeps it across recompositions but not across configuration changes,
    // unlike rememberSaveable.
    val uriState = remember { mutableStateOf<Uri?>(null) }
    // The permission result goes to ViewLambda kind 9, which loads the pending uri on a grant.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        ViewLambda(activity, 9)(it)
    }
    ViewModelComposableHolder.content(darkTheme = false) {
        ShareVideoContent(activity, uriState, launcher)
    }
}
