/*
 * Receives system broadcasts and routes each one to handling chosen by kind, with target cast to
 * the object that kind expects. Several kinds classify the active network into an int state and
 * push it to a watcher. One kind fans a broadcast out to registered receivers whose filters match.
 * Others update charging, battery, storage or screen-lock state, and the rest forward the event to
 * a handler, an activity or measurement code. The kind passed with target must match its type,
 * since a wrong pairing fails with ClassCastException inside onReceive.
 */
package app.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import androidx.media3.common.util.Util
import app.tasks.PostedTask
import callbacks.DeferredCall
import com.cloud.hisavana.sdk.common.activity.CustomDialogActivity
import com.google.android.gms.internal.ads.Em
import com.google.android.gms.internal.ads.F4
import com.google.android.gms.internal.ads.Fa
import com.google.android.gms.internal.ads.RB
import com.google.android.gms.internal.ads.Wk
import com.google.android.gms.internal.ads.e4_2
import com.google.android.gms.internal.ads.lm
import com.google.android.gms.internal.ads.pk
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.measurement.internal.S_2
import com.google.android.gms.measurement.internal.h0_2
import com.google.android.gms.measurement.internal.s
import constraints.BatteryLevelTracking
import constraints.BroadcastStateTracker
import constraints.ChargingTracking
import constraints.StorageTracking
import device.ScreenStateMonitor
import events.HandlerHost
import receivers.ReceiverHost
import java.util.WeakHashMap

class SystemEventReceiver(val target: Any?, val kind: Int) : BroadcastReceiver() {
    /**
     * Builds the receiver for the kind 11 branch.
     */
    constructor(scion: h0_2) : this(scion, 11)

    /**
     * Maps the active network to an int state. It returns 0 when the manager is missing or access
     * is denied and 1 when nothing is connected; otherwise the value depends on the transport and,
     * for mobile networks, on the subtype. Example: a connected mobile network with subtype HSPA
     * gives 4, LTE gives 5, an unlisted subtype gives 6, and an unlisted transport gives 8.
     */
    private fun currentConnectionState(
        connectivityManager: ConnectivityManager?,
    ): Int {
        // 0 when connectivity cannot be queried
        if (connectivityManager == null) {
            return 0
        }
        // Reading the active network can throw SecurityException without the network-state
        // permission, and that case is treated like a missing manager.
        val activeNetworkInfo: NetworkInfo? = try {
            connectivityManager.activeNetworkInfo
        } catch (e: SecurityException) {
            return 0
        }

        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            return 1
        }
        return when (activeNetworkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> 2
            ConnectivityManager.TYPE_WIMAX -> 5
            ConnectivityManager.TYPE_ETHERNET -> 7
            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (activeNetworkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE -> 3
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                TelephonyManager.NETWORK_TYPE_LTE -> 5
                TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                TelephonyManager.NETWORK_TYPE_NR -> {
                    // NR yields 9 only from API level Q on, read through Util.SDK_INT; earlier
                    // levels give 0.
                    if (Util.SDK_INT < Build.VERSION_CODES.Q) 0 else 9
                }
                else -> 6
            }
            else -> 8
        }
    }

    /**
     * Uses the same mapping and return values as currentConnectionState for every transport and
     * subtype.
     */
    private fun legacyConnectionState(
        connectivityManager: ConnectivityManager?,
    ): Int {
        // 0 when connectivity cannot be queried
        if (connectivityManager == null) {
            return 0
        }
        val activeNetworkInfo: NetworkInfo? = try {
            connectivityManager.activeNetworkInfo
        } catch (e: SecurityException) {
            return 0
        }

        return if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            1
        } else when (activeNetworkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> 2
            ConnectivityManager.TYPE_WIMAX -> 5
            ConnectivityManager.TYPE_ETHERNET -> 7
            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (activeNetworkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE -> 3
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                TelephonyManager.NETWORK_TYPE_LTE -> 5
                TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                TelephonyManager.NETWORK_TYPE_NR -> {
                    // Here the NR case is gated by lm.a instead of Util.SDK_INT.
                    if (lm.a >= Build.VERSION_CODES.Q) 9 else 0
                }
                else -> 6
            }
            else -> 8
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onReceive(p: Context?, intent: Intent?) {
       when(kind){
           0-> {
               // p!! throws if the context is null.
               val networkType = currentConnectionState(p!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
               val watcher = target as NetworkTypeWatcher
               // registerTelephonyCallback exists only from API 31, so a state of 5 on older
               // levels is passed on unchanged.
               if (Util.SDK_INT >= 31 && networkType == 5) {
                   try {
                       val manager = p.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                       val callback = DisplayInfoCallback(watcher, 0)
                       // The DisplayInfoCallback is registered on the main executor and
                       // unregistered at once. If either call throws RuntimeException, the watcher
                       // gets 5 directly.
                       manager.registerTelephonyCallback(p.mainExecutor, callback)
                       manager.unregisterTelephonyCallback(callback)
                   } catch (e: RuntimeException) {
                       NetworkTypeWatcher.updateNetworkType(watcher, 5)
                   }
               } else {
                   NetworkTypeWatcher.updateNetworkType(watcher, networkType)
               }
           }
           1->{
               val r = target as BroadcastStateTracker
               // r.kind picks the tracked condition: 0 for charging, 1 for battery level, and
               // anything else for storage. intent!! throws on a null intent, a null action
               // returns early, and actions not listed are only logged.
               when(r.kind){
                   0->{   val action: String = intent!!.action ?: return
                       androidx.work.Logger.get().debug(ChargingTracking.TAG, "Received $action")

                       when (action) {
                           // The power connected/disconnected actions and the charging/discharging
                           // actions set the same true/false state.
                           Intent.ACTION_POWER_CONNECTED -> r.setState(true)
                           Intent.ACTION_POWER_DISCONNECTED -> r.setState(false)
                           "android.os.action.CHARGING" -> r.setState(true)
                           "android.os.action.DISCHARGING" -> r.setState(false)
                       }}
                   1->{ if (intent!!.action == null) {
                    return
                }
                    androidx.work.Logger.get().debug(BatteryLevelTracking.TAG, "Received " + intent.action)

                    when (intent.action) {
                        // A low-battery broadcast sets false and battery-okay sets true.
                        Intent.ACTION_BATTERY_LOW -> r.setState(false)
                        Intent.ACTION_BATTERY_OKAY -> r.setState(true)
                    }}
                   else -> {  if (intent!!.action == null) {
                       return
                   }
                       androidx.work.Logger.get().debug(StorageTracking.TAG, "Received " + intent.action)

                       when (intent.action) {
                           Intent.ACTION_DEVICE_STORAGE_LOW -> r.setState(false)
                           Intent.ACTION_DEVICE_STORAGE_OK -> r.setState(true)
                       }}
               }


           }
           2->{
               val host = target as ReceiverHost
               // Matching receivers are copied out first and called only after the scan. This way,
               // a receiver that changes host.value during onReceive on this thread does not break
               // the map iteration. The lock is held for the whole dispatch.
               synchronized(host) {
                   val localCopy: MutableList<BroadcastReceiver> = ArrayList()

                   for ((key, value) in host.value as WeakHashMap<BroadcastReceiver, IntentFilter>) {
                       // intent!! is reached only when the map has entries, so a null intent with
                       // no registered receivers passes without error.
                       if (value.hasAction(intent!!.action)) {
                           localCopy.add(key)
                       }
                   }

                   val size = localCopy.size
                   for (i in 0 until size) {
                       val receiver = localCopy[i]
                       receiver.onReceive(p, intent)
                   }
               }
           }
           3->{
               val userPresent = Intent.ACTION_USER_PRESENT == intent!!.action
               val monitor = target as ScreenStateMonitor
               // Only user-present and screen-off change the flag, and other actions leave it as
               // it is.
               if (userPresent) {
                   monitor.unlocked = true
               } else if (Intent.ACTION_SCREEN_OFF == intent.action) {
                   monitor.unlocked = false
               }
           }
           4->{
               (target as androidx.appcompat.app.x_2).l()
           }
           5->{
               // The activity is finished only for its finish action, and only when both the
               // context and the intent are non-null.
               if (p != null && intent != null && "com.tornetra.ACTION_FINISH_CUSTOM_DIALOG_ACTIVITY" == intent.action) {
                   (target as CustomDialogActivity).finish()
               }
           }
           6->{
               // The work is posted to the host's handler rather than done on the broadcast
               // thread.
               val thiz = target as HandlerHost
               (thiz.handler as Handler).post(PostedTask(thiz, 21))
           }
           7->{
               (target as e4_2).c()
           }
           8->{
               (target as F4).c(3)
           }
           9->{
               val networkType = legacyConnectionState(p!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
               val observer = target as pk
               // Follows the same flow as kind 0, but is gated by lm.a and reports to pk.g.
               if (lm.a >= 31 && networkType == 5) {
                   try {
                       val manager = p.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                       val callback = DisplayInfoCallback(observer, 1)
                       manager.registerTelephonyCallback(p.mainExecutor, callback)
                       manager.unregisterTelephonyCallback(callback)
                   } catch (e: RuntimeException) {
                       pk.g(observer, 5)
                   }
               } else {
                   pk.g(observer, networkType)
               }
           }
           10->{

               // Skips the sticky broadcast replayed at registration, so only later broadcasts
               // reach fa.i.
               if (!isInitialStickyBroadcast) {
                   val fa = target as Fa
                   fa.i(
                       RB.c(
                       p,
                       intent,
                       fa.v as Wk, fa.p as Em
                   )
                   )
               }
           }
           11->{
               val scion = target as h0_2
               // Null intents and null actions are logged and ignored, and h0_2.f is called on
               // each log or worker before it is used.
               if (intent == null) {
                   val log = scion.v
                   h0_2.f(log)
                   log.v.g("App receiver called with null intent")
                   return
               }
               val action = intent.action
               if (action == null) {
                   val log = scion.v
                   h0_2.f(log)
                   log.v.g("App receiver called with null action")
                   return
               }
               // For the triggers action, an S_2(3) task bound to this scion is queued on the
               // worker only when the G check on s.H0 passes. The branch returns either way, so
               // the unknown-action log below is reached only for other actions.
               if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE" == action) {
                   g4_2.a()
                   if (scion.g.G(null, s.H0)) {
                       val log = scion.v
                       h0_2.f(log)
                       log.I.g("App receiver notified triggers are available")
                       val worker = scion.w
                       h0_2.f(worker)
                       val task = S_2(3)
                       task.b = scion
                       worker.E(task)
                   }
                   return
               }
               val log = scion.v
               h0_2.f(log)
               log.v.g("App receiver called with unknown action")
           }
           else -> {
               // The handler is read from the ReceiverHost value, and a missing handler, context
               // or intent drops the broadcast.
               val handler = (target as ReceiverHost).value as Handler?
               if (intent == null || p == null || handler == null) {
                   return
               }
               val action = intent.action

               // The action is read now and handed, with the context, to a DeferredCall that runs
               // later on the handler's thread.
               handler.post(DeferredCall(this, 8, action, p))
           }
       }
    }


}
