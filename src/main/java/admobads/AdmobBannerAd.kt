/*
 * Puts an AdMob banner into Compose: with the "adm_status" preference on, it loads the stored
 * banner unit and embeds the view model's AdView once that exists; with it off, nothing is drawn.
 */
package admobads

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.share.NavLambda
import app.share.ViewLambda
import com.welroto.easy.converter.utils.prefUtils
import com.welroto.easy.converter.viewmodel.VideoViewModel

/** The AdMob adaptive banner (unit "adm_banner"), while the remote settings turn AdMob on. */
@Composable
fun AdmobBannerAd(videoViewModel: VideoViewModel, activity: ComponentActivity, modifier: Modifier) {
    val prefs = activity.prefUtils()
    if (prefs.getBoolean("adm_status", false)) {
        // Keyed on Unit, so the load starts once when this enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            videoViewModel.loadBannerAd(prefs.getString("adm_banner", ""))
        }
        videoViewModel.adView.value?.let { adView ->
            AndroidView(
                factory = { ViewLambda(adView, 5)(it) as View },
                modifier = modifier,
                update = { NavLambda(4)(it) }
            )
        }
    }
}
