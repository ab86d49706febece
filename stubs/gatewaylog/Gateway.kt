// Stand-in for the Transsion gateway's log and its preferences holder (context and the "gateway_core" preferences).
package gatewaylog

import android.content.Context
import android.util.Log

object GatewayLog {
    @JvmField val logger = Logger()

    class Logger {
        @JvmField val settings = Settings()

        fun info(message: String) = Log.i(settings.tag as String, message)

        fun log(level: Int, tag: String, message: Any?) = Log.println(level, tag, message.toString())
    }

    class Settings {
        @JvmField var tag: Any = "Gateway"
    }
}

class GatewayPrefsHolder private constructor(@JvmField val context: Any?) {
    @JvmField var preferences: Any? = null

    companion object {
        private val holders = HashMap<Any?, GatewayPrefsHolder>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?) = holders.getOrPut(context?.applicationContext) { GatewayPrefsHolder(context?.applicationContext) }
    }
}
