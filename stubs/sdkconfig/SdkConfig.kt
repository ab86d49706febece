// Stand-in for the analytics SDK's config: its cipher iv, default key, settings and key list, read
// by branches of cloud/evsarix/CloudProviderManager.kt that nothing builds, and the cached
// advertising id that app/util/AppUtils.kt checks, which is adid.AdIdHolder's one value.
package sdkconfig

import adid.AdIdHolder

object SdkConfig {
    @JvmField
    val iv = ByteArray(16)
    @JvmField
    val defaultKey = ByteArray(16)
    @JvmField
    var settings: SdkSettings? = null
    @JvmField
    var keyList: List<Any>? = null

    val cachedId: String?
        get() = AdIdHolder.advertisingId

    fun parse(text: String) {
        settings = SdkSettings()
    }
}

class SdkSettings {
    @JvmField
    var keys: List<Any>? = null
}
