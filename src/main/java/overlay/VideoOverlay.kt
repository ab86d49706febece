/*
 * While adm_status is false, nothing here enters composition, not even the effect. While it is
 * true, SDK init starts with the adm_native unit, and the ad appears once the view model's
 * interstitialAd holds a NativeAd; the as? cast skips any other value.
 */
package overlay

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAd
import com.welroto.easy.converter.admob.NativeAdsUtils
import com.welroto.easy.converter.admob.initializeMobileAdsSdkAsync
import com.welroto.easy.converter.utils.prefUtils
import com.welroto.easy.converter.viewmodel.VideoViewModel

/** The AdMob native ad (unit "adm_native") on the home screen, while the remote settings turn AdMob on. */
@Composable
fun VideoOverlay(videoViewModel: VideoViewModel, activity: ComponentActivity, modifier: Modifier) {
    val prefs = activity.prefUtils()
    if (prefs.getBoolean("adm_status", false)) {
        // Keyed on Unit, so it runs once while this branch stays composed, and again only if the
        // branch leaves composition and comes back.
        LaunchedEffect(Unit) {
            initializeMobileAdsSdkAsync(activity, videoViewModel, prefs.getString("adm_native", ""))
        }
        (videoViewModel.interstitialAd.value as? NativeAd)?.let { nativeAd ->
            AndroidView(
                factory = { FrameLayout(it) },
                modifier = modifier,
                update = { NativeAdsUtils.populateNativeAdView(nativeAd, activity, it) }
            )
        }
    }
}
