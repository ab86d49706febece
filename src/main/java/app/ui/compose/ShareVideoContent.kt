package app.ui.compose

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.welroto.easy.converter.ShareVideoActivity
import com.welroto.easy.converter.presentaion.screen.ConvertShareVideoToMp3Screen
import com.welroto.easy.converter.presentaion.screen.ScreenLambdas

class ShareVideoContent(
    val activity: ShareVideoActivity,
    val uriState: MutableState<Uri?>,
    val onShareClick: ManagedActivityResultLauncher<*, *>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val vm = activity.shareVideoViewModel
            // A new adapter is made on each pass. LiveData checks it against earlier registrations
            // through ObserverDelegate.equals.
            vm.uri.observe(
                activity,
                ObserverDelegate(
                    ScreenLambdas(activity, 2,
                        uriState, onShareClick),
                    1
                )
            )

            val uri = uriState.value
            // Nothing is drawn until the observer has put a uri into uriState.
            if (uri != null) {
                ConvertShareVideoToMp3Screen(
                    uri,
                    activity,
                    composer,
                    72
                )
            }
        }
    }
}
