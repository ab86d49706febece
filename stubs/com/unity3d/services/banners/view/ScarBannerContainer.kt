// Stand-in for Unity Ads' SCAR banner container: a view holder whose posted task clears it.
package com.unity3d.services.banners.view

import android.content.Context
import android.widget.FrameLayout

class ScarBannerContainer(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun a(container: ScarBannerContainer) = container.removeAllViews()
    }
}
