// Stand-in for the cloud SDK's network state (connected: the screen is on), session (refresh, its dispatcher, delayed
// messages) and queued requests.
package cloud.evsarix

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.dispatch.MessageDispatcher

object Network {
    @JvmField var connected = true

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

class Session(@JvmField var id: String) {
    @JvmField val dispatcher = MessageDispatcher()
    var refreshes = 0
    private val handler = Handler(Looper.getMainLooper())

    fun refresh(id: String, force: Boolean) {
        this.id = id
        refreshes++
    }

    fun sendDelayed(message: Message, delayMillis: Long) {
        handler.sendMessageDelayed(Message.obtain(message), delayMillis)
    }
}

class Request(private val action: Runnable) {
    fun execute() = action.run()
}
