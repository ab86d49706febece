/*
 * Two functions share one name. The first builds the slot's TextView and its tap handler, then
 * runs the second. The second sets the text from the current ad and reports the impression through
 * the native loader's request.
 */
package com.welroto.easy.converter.presentaion.component

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.cloud.hisavana.sdk.AdActions
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo
import com.welroto.easy.converter.viewmodel.VideoViewModel

/**
 * The native ad slot's view: "Ad" with the native ad's creative; a tap opens the ad's landing page
 * and reports the click to the SDK's native loader, which tells the app's listener.
 */
fun NativeAdViewFactory(activity: ComponentActivity, viewModel: VideoViewModel): (Context) -> View = { context ->
    TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        setOnClickListener {
            // A tap does nothing unless the view model's rewardedAd value is a TaNativeInfo.
            val info = viewModel.rewardedAd.value as? TaNativeInfo ?: return@setOnClickListener
            AdActions.handleAdClick(context, info.adItem, false, false, null)
            viewModel.getNativeAd()?.request?.fillCallback?.onNativeAdClick(info)
        }
        // Running the binder at creation sets the text and the first impression without waiting
        // for an update.
        NativeAdViewFactory(viewModel, activity)(this)
    }
}

/** Binds the slot's view to the native ad the view model holds now; the SDK hears once of each ad it shows. */
fun NativeAdViewFactory(viewModel: VideoViewModel, activity: ComponentActivity): (View) -> Unit = { view ->
    val info = viewModel.rewardedAd.value as? TaNativeInfo
    (view as TextView).text = "Ad\n" + (info?.adItem?.adCreativeId ?: "")
    if (info != null && view.tag !== info) {
        // The tag holds the ad last reported, and the check compares identity: rebinding the same
        // object reports nothing, while a new ad object reports once.
        view.tag = info
        viewModel.getNativeAd()?.request?.impressionListener?.onImpression(info)
    }
}
