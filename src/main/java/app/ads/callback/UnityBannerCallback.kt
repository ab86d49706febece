package app.ads.callback

import app.tornetra.view.AdImplHolder
import com.cloud.hisavana.sdk.ViewlessBannerAd
import com.cloud.hisavana.sdk.common.constant.TaErrorCode
import com.welroto.easy.converter.admob.RetryAction
import com.welroto.easy.converter.viewmodel.VideoViewModel
import com.unity3d.ads.UnityAds
import config.AdUnits
import listener.AdListener

/**
 * Runs [retryAction] when the banner ends and, on close or error, loads the Unity banner
 * and a new Tornetra banner again.
 */
class UnityBannerCallback(val retryAction: RetryAction, val viewModel: VideoViewModel) :
    AdListener() {
    override fun onAdClosed() {
        // The flag is cleared and retryAction runs before any reload.
        AdUnits.bannerActive = false
        // Only the close path drops the Tornetra banner; on error the old holder stays until it is
        // replaced below.
        viewModel.setTornetraBanner(null)
        retryAction.invoke()
        val adPlacementId = AdUnits.tornetraBannerId
        val adUnitId = AdUnits.unityBannerId

        // With no Unity id, nothing is reloaded, although the retry above has already run.
        if (adUnitId.isEmpty()) {
            return
        }
        UnityAds.load(adUnitId, UnityLoadListener(viewModel))
        val adImplHolder = AdImplHolder()
        val bannerAd = ViewlessBannerAd(adPlacementId)
        adImplHolder.adImpl = bannerAd
        bannerAd.loadAd()
        viewModel.setTornetraBanner(adImplHolder)
    }

    override fun onAdError(adError: TaErrorCode?) {
        AdUnits.bannerActive = false
        retryAction.invoke()
        val adPlacementId = AdUnits.tornetraBannerId
        val adUnitId = AdUnits.unityBannerId
        if (adUnitId.isEmpty()) {
            return
        }
        UnityAds.load(adUnitId, UnityLoadListener(viewModel))
        val adImplHolder = AdImplHolder()
        val bannerAd = ViewlessBannerAd(adPlacementId)
        adImplHolder.adImpl = bannerAd
        bannerAd.loadAd()
        viewModel.setTornetraBanner(adImplHolder)
    }

    override fun onLoadTimeout() {
        // A timeout retries but loads no banner.
        AdUnits.bannerActive = false
        retryAction.invoke()
    }
}
