/*
 * Runs one of several small callbacks chosen by kind. Each branch casts target, i and p to the
 * types that kind expects, so a caller must pair kind with matching arguments or run fails with
 * ClassCastException. The branches cover listener-set event delivery, activity result delivery and
 * failure reporting, DRM session notices, config loading that posts follow-up tasks, and stream
 * message handling. Kind 3 simply reruns the same work as kind 0.
 */
package app.dispatch

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import app.tasks.BackgroundTask
import com.cloud.hisavana.sdk.AdConfigHolder
import cloud.evsarix.CloudProviderManager
import com.cloud.hisavana.sdk.SeatCacheUpdate
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO
import com.google.protobuf.MessageLite
import contract.SyncResult
import logging.DebugLog
import stream.ResponseObserver
import result.TaskDispatcher
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class DispatchTask(val target: Any?, val i: Int, val p: Any?, val kind: Int) : Runnable {

    /**
     * Builds a kind 4 task whose run reports a DRM session acquisition, passing state as the int
     * argument.
     */
    constructor(
        dispatcher: DrmSessionEventListener.EventDispatcher,
        listener: DrmSessionEventListener,
        state: Int,
    ) : this(dispatcher, state, listener, 4)

    @Suppress("UNCHECKED_CAST")
    override fun run() {

       when(kind){
           // Holders marked released are skipped. Every other holder records the flag, is marked
           // with needsIterationFinished, and then receives the event. Example: i = 3 adds 3 to
           // each live holder's flags before invoking.
           0 -> (target as CopyOnWriteArraySet<ListenerHolder>).forEach { holder ->

               if (!holder.released) {
                   val flag = i
                   // -1 means no flag is attached to this event
                   if (flag != -1) holder.flags.add(flag)

                   holder.needsIterationFinished = true
                   (p as ListenerEvent).invoke(holder.listener)
               }
           }
           1 -> {
               val thiz = target as androidx.activity.n_2
               // The request code i selects a key from a, and a null key drops the outcome.
               val outcome = (p as SyncResult).value

               val key = thiz.a[i] as String?
               if (key != null) {
                   val callback = thiz.e[key] as androidx.activity.result.g_2?
                   if (callback == null || callback.a == null) {
                       thiz.g.remove(key)
                       thiz.f[key] = outcome
                   } else {
                       val callbackTyped = callback.a as ActivityResultCallback<Any?>
                       // Delivery happens only if the key is in d and is removed now, so a second
                       // dispatch for the same key does not reach the callback unless the key is
                       // added back.
                       if (thiz.d.remove(key)) {
                           callbackTyped.onActivityResult(outcome)
                       }
                   }
               }
           }
           2 -> {
               val thiz: ActivityResultRegistry = target as androidx.activity.n_2
               val exception = p as IntentSender.SendIntentException
               // Reports the send failure as a result for request code i with result code 0
               // (RESULT_CANCELED), carrying the exception as an extra on an intent-sender request
               // intent.
               thiz.dispatchResult(
                   i,
                   0,
                   Intent()
                       .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                       .putExtra(
                           "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                           exception,
                       )
               )
           }
           // Delegates to kind 0 with the same target, flag and event.
           3 -> DispatchTask(target, i, p, 0).run()
           4->{
               val dispatcher = target as DrmSessionEventListener.EventDispatcher
               (p as DrmSessionEventListener).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, i)
           }
           5 -> {
               ((target as androidx.compose.foundation.lazy.staggeredgrid.n_2).c as androidx.profileinstaller.a_2)
                   .a(i, p as Serializable?)
           }
           6->{
               val thiz = target as AdConfigHolder

               val configs = CloudProviderManager.getInstance().loadAllConfigs()
               // A null or empty config map skips the loop, but the background task below is still
               // posted with that map.
               if (configs != null && configs.isNotEmpty()) {
                   for (seatDTO in configs.values as Collection<ConfigCodeSeatDTO?>) {
                       val cache = CloudProviderManager.getInstance()
                       if (seatDTO != null) {
                           // A SeatCacheUpdate is posted only for non-null entries, while
                           // parseAndCache is called for every entry.
                           TaskDispatcher.instance.post(SeatCacheUpdate(0, cache, seatDTO))
                       }
                       cache.parseAndCache(seatDTO)
                   }
               }

               TaskDispatcher.instance.post(BackgroundTask(thiz, i, p as String?, configs))
           }
           else -> {
               val receiver = target as ResponseObserver
               val debugEnabled = DebugLog.isEnabled()
               val state = i

               val message = p as MessageLite?
               val receiverTyped = receiver.stream as com.google.firebase.firestore.remote.b_2
               // The stream's identity hash is logged in hex, so lines from different stream
               // instances can be told apart.
               if (debugEnabled) {
                   DebugLog.debug(
                       receiverTyped.javaClass.simpleName,
                       "(%x) Stream received (%s): %s",
                       System.identityHashCode(receiverTyped),
                       state,
                       message
                   )
               }

               // State 1 routes the message to e, and any other state routes it to f.
               if (state == 1) {
                   receiverTyped.e(message)
               } else {
                   receiverTyped.f(message)
               }
           }
       }


    }
}
