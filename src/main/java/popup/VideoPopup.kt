/*
 * Under the hi_status switch, the effect builds a request only when the view model has no native
 * ad yet, so coming back to the screen reuses the stored holder. CommonUtils.MediaComponent draws
 * from the view model in either case.
 */
package popup

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.ads.callback.AdListenerAdapter
import app.tornetra.view.AdRequestHolder
import app.util.device.CommonUtils
import com.welroto.easy.converter.utils.prefUtils
import com.welroto.easy.converter.viewmodel.VideoViewModel

/** The ad SDK's native ad (placement "hi_native") on the home screen, while the remote settings turn it on. */
@Composable
fun VideoPopup(videoViewModel: VideoViewModel, activity: ComponentActivity, modifier: Modifier) {
    val prefs = activity.prefUtils()
    if (prefs.getBoolean("hi_status", false)) {
        LaunchedEffect(Unit) {
            if (videoViewModel.getNativeAd() == null) {
                val holder = AdRequestHolder(prefs.getString("hi_native", ""))
                // The listener keeps the first valid ad (rewardedAd) once the request has loaded.
                holder.request.adListener = AdListenerAdapter(videoViewModel, 1)
                // The holder is stored before postLoadTask, so a re-entry that checks getNativeAd
                // already finds it and does not start a second request.
                videoViewModel.setNativeAd(holder)
                holder.request.postLoadTask()
            }
        }
        CommonUtils.MediaComponent(videoViewModel, activity, modifier)
    }
}
