// Stand-in for the ad SDK's HTTP request (Tornetra net library): send() hands the url to the in-process ad server on the
// SDK's network thread and gives the answer to the callback; nothing leaves the machine.
package http

import com.cloud.hisavana.net.AdServer
import com.cloud.hisavana.net.impl.StringCallback
import result.HttpTransport

class HttpRequest {
    @JvmField var callback: StringCallback? = null
    @JvmField var url: String? = null

    fun send() {
        val url = url ?: return
        HttpTransport.instance.execute {
            try {
                callback?.onSuccess(200, AdServer.instance.handle(url))
            } catch (e: Exception) {
                callback?.onFailure(-1, e.message, e)
            }
        }
    }
}
