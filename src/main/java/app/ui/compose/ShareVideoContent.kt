/*
 * Connects the share activity's view model uri LiveData to a ScreenLambdas observer. That observer
 * is built from the activity, the uri state and the result launcher. The conversion screen is then
 * shown for whatever uri the state holds, and nothing is shown while it is null.
 */
package app.ui.compose

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.welroto.easy.converter.ShareVideoActivity
import com.welroto.easy.converter.presentaion.screen.ConvertShareVideoToMp3Screen
import com.welroto.easy.converter.presentaion.screen.ScreenLambdas

@Composable
fun ShareVideoContent(
    activity: ShareVideoActivity,
    uriState: MutableState<Uri?>,
    onShareClick: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {
    val vm = activity.shareVideoViewModel
    // The adapter is remembered, so LiveData keeps a single registration across passes.
    val observer = remember {
        ObserverDelegate(
            ScreenLambdas(activity, 2,
                uriState, onShareClick),
            1
        )
    }
    vm.uri.observe(activity, observer)

    // Reading uriState.value during composition makes this composable recompose when the observer
    // changes the state.
    val uri = uriState.value
    if (uri != null) {
        ConvertShareVideoToMp3Screen(
            uri,
            activity
        )
    }
}
