// Stand-in for the Transsion gateway's utilities: JSON through Gson, its context (set by whoever starts the gateway), and
// the Base64 MD5 of a text.
package gatewayutil

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import java.security.MessageDigest

object GatewayJson {
    @JvmField var context: Context? = null

    @JvmStatic
    fun fromJson(type: Class<*>, json: String?): Any? = Gson().fromJson(json, type)

    @JvmStatic
    fun getContext(): Context? = context
}

object Md5Utils {
    @JvmStatic
    fun md5(text: String): String =
        Base64.encodeToString(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}
