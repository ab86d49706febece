// Stand-in for Transsion Athena's phone identifiers, read from Android (empty where the app may not read them).
package phone

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import athena.AthenaTracker

@SuppressLint("MissingPermission", "HardwareIds")
object PhoneIds {
    private val telephony get() = AthenaTracker.context?.getSystemService(TelephonyManager::class.java)

    @JvmStatic
    fun iid(slot: Int): String = runCatching { telephony?.getImei(slot) }.getOrNull() ?: ""

    @JvmStatic
    fun isd(subscriptionId: Int): String = runCatching { telephony?.createForSubscriptionId(subscriptionId)?.subscriberId }.getOrNull() ?: ""

    @JvmStatic
    fun aid(): String = runCatching { Settings.Secure.getString(AthenaTracker.context?.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull() ?: ""

    @JvmStatic
    fun sn(): String = runCatching { Build.getSerial() }.getOrNull() ?: ""
}
