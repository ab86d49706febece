// Stand-in for the ad SDK's image loader listener: a loaded image for a url, or the error.
package imageload

import com.cloud.hisavana.sdk.common.bean.AdImage
import com.cloud.hisavana.sdk.common.constant.TaErrorCode

interface ImageLoadListener {
    fun onError(error: TaErrorCode)
    fun onImageLoaded(url: Any?, image: AdImage)
}
