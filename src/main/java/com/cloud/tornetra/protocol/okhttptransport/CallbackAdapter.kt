/*
 * Routes callbacks from many unrelated interfaces through one object whose behaviour depends on
 * what `target` holds. Each callback casts `target` to the type it needs, so only the callbacks
 * matching the stored object can run; the others throw ClassCastException. The constructors choose
 * the target: an access-ordered LinkedHashMap, a Handler on a new worker thread, a TreeMap, or a
 * corruption handler function. Player events go to a PlayerViewHolder's listener and its progress
 * bar. buildResponse turns Cronet futures and the redirect history into an OkHttp Response.
 * mergeViewChange folds successive document changes into the TreeMap, one entry per key.
 */
package com.cloud.tornetra.protocol.okhttptransport

import E3.r

import androidx.media3.exoplayer.upstream.Loader.LoadErrorAction
import androidx.media3.exoplayer.upstream.LoaderErrorThrower
import androidx.media3.exoplayer.upstream.Loader.Loadable
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.upstream.ParsingLoadable

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.datastore.core.CorruptionException

import com.cloud.hisavana.sdk.common.activity.TAdInterstitialActivity
import com.cloud.hisavana.sdk.AdEventRunnable
import com.cloud.hisavana.sdk.VideoPlayerController
import com.cloud.hisavana.sdk.AdLogger
import androidx.media3.common.PlaybackException
import com.google.android.gms.ads.nonagon.signalgeneration.u_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.ads.Hu
import com.google.android.gms.internal.ads.Pt
import com.google.android.gms.internal.ads.rh
import com.google.android.gms.internal.ads.vr
import com.google.android.gms.internal.ads.zd
import com.google.android.gms.internal.measurement.N1_2
import com.google.common.collect.Iterables
import com.google.common.util.concurrent.Uninterruptibles
import com.google.firebase.firestore.core.`DocumentViewChange$Type`
import com.google.firebase.firestore.core.e_2
import com.google.gson.JsonIOException

import i3.w_2

import interstitial.InterstitialListener
import player.PlayerViewHolder
import result.HttpTransport

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ExecutionException

import kotlin.concurrent.withLock

import org.chromium.net.UrlResponseInfo

class CallbackAdapter(
    @JvmField var target: Any? = null,
) : InterstitialListener,
    zd,
    Pt,
    E3.b_2,
    com.google.gson.internal.ObjectConstructor<Any?>,
    w_2,
    i3.i_2,
    androidx.datastore.core.a_2,
    VideoPlayerController,
    Loader.Callback<Loadable>,
    org.chromium.net.apihelpers.b_2,
    LoaderErrorThrower {

    /**
     * Code 14 gives an access-ordered LinkedHashMap and code 19 gives a Handler bound to a freshly
     * started worker thread. Any other code gives a TreeMap, which is the only target
     * mergeViewChange accepts.
     */
    constructor(type: Int) : this(
        when (type) {
            14 -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            19 -> {
                val thread = HandlerThread("h_work_thread")
                // The thread must be started before `looper` is read, because HandlerThread
                // returns a null looper for a thread that is not alive.
                thread.start()
                Handler(thread.looper)
            }
            else -> TreeMap<Any?, Any?>()
        },
    )

    /**
     * Stores the function so that s() can invoke it with the CorruptionException it receives.
     */
    constructor(produceNewData: (CorruptionException) -> Any?) : this(target = produceNewData)

    /**
     * Holds the monitor of the rh instance while passing it the wrapped signal, so this call is
     * serialized with any other code that locks the same object.
     */
    override fun c(p0: Any?) {
        val rh = target as rh
        val signal = p0 as u_2
        synchronized(rh) { rh.d1(vr(signal, 18)) }
    }

    /**
     * The Throwable's message may be null and is passed to Hu unchanged.
     */
    override fun W(p0: Throwable) {
        val rh = target as rh
        val message = p0.message
        synchronized(rh) { rh.d1(Hu(message, 6)) }
    }

    /**
     * Returns silently when there is no reference, the activity has been collected, or it has no
     * adsDTO; otherwise the event is handed to the worker's runOnHandler.
     */
    override fun onAdEvent(p0: String?) {
        val weakReference = target as WeakReference<*>? ?: return
        val activity = weakReference.get() as TAdInterstitialActivity? ?: return
        val adsDTO = activity.adsDTO ?: return
        HttpTransport.worker.runOnHandler(AdEventRunnable(adsDTO, p0, 1))
    }

    override fun a(bundle: Bundle?) {
    }

    override fun onAdShown() {
        val holder = target as PlayerViewHolder
        // The listener is notified before the progress bar is made visible.
        holder.listener?.onAdShown()
        if (holder.progressBar.isGone) {
            holder.progressBar.isVisible = true
        }
    }

    override fun onAdHidden() {
        val holder = target as PlayerViewHolder
        holder.listener?.onAdHidden()
        val videoView = holder.videoView
        // Playback resumes only when a video view exists and playWhenReady is set, so a paused
        // player stays paused after the ad.
        if (videoView != null && holder.playWhenReady) {
            videoView.play()
        }
        if (holder.progressBar.isVisible) {
            holder.progressBar.isVisible = false
        }
    }

    override fun onPlayerError(parma: PlaybackException?) {
        (target as PlayerViewHolder).listener?.onPlayerError(parma)
    }


    override fun onIsPlayingChanged(p0: Boolean) {
        (target as PlayerViewHolder).listener?.onIsPlayingChanged(p0)
    }

    override fun onSizeChanged(p0: Int, p1: Int) {
        (target as PlayerViewHolder).listener?.onSizeChanged(p0, p1)
    }

    override fun onStart() {
        (target as PlayerViewHolder).listener?.onStart()
    }

    override fun onVolumeChanged(p0: Float){
        (target as PlayerViewHolder).listener?.onVolumeChanged(p0)
    }

    override fun onProgressUpdate(current: Long, duration: Long, percent: Int) {
        (target as PlayerViewHolder).let {
            // The bar is updated before the listener, so a listener reading the bar sees the new
            // percent.
            it.progressBar.setProgress(percent)
            it.listener?.onProgressUpdate(current, duration, percent)
        }
    }

    override fun onMuteChanged(p0: Boolean) {
        (target as PlayerViewHolder).listener?.onMuteChanged(p0)
    }

    override fun s(p0: CorruptionException): Any? {
        return (target as (CorruptionException) -> Any?).invoke(p0)
    }

    /**
     * Keeps the task unless i() is false, the r field d is false and f() returns an ApiException.
     * Codes 43001, 43002, 43003 and 17 swap in client.b.a(), while 43000 and 15 swap in a task
     * built from a message. Any other code, and any other exception, returns the task unchanged.
     * The cast to r throws for tasks of another class.
     */
    override fun m(p0: E3.h_2): Any? {
        val client = target as com.google.android.gms.internal.appset.g_2
        var task = p0
        if (!task.i() && !(task as r).d) {
            val exception: Exception? = task.f()
            if (exception is ApiException) {
                val statusCode = exception.statusCode
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    // Example: status 15 is not in the first set, so it falls through to here and
                    // the result carries the timed-out message.
                    if (statusCode == 43000) {
                        task = a.b_2.m(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    } else if (statusCode == 15) {
                        task = a.b_2.m(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    task = client.b.a()
                }
            }
        }
        return task
    }

    /**
     * Always reports true, whatever the state.
     */
    override fun D(): Boolean {
        return true
    }




    /**
     * All parameters are ignored; only the d object, when non-null, receives O().
     */
    override fun g(p0: Int, p1: String, p2: String, p3: Boolean) {
        (target as com.google.android.gms.ads.internal.overlay.d_2).d?.O()
    }


    override fun z(p0: ConnectionResult, p1: com.google.android.gms.common.api.e_2, p2: Boolean) {

    }

    override fun onLoadCanceled(
        p0: Loadable,
        p1: Long,
        p2: Long,
        p3: Boolean
    ) {
        val loadable = p0 as ParsingLoadable<*>
    }

    override fun onLoadCompleted(p0: Loadable, p1: Long, p2: Long) {
        val loadable = p0 as ParsingLoadable<*>
    }

    override fun k(p0: Bundle?) {
        (target as i3.k_2).let {
            // Runs under the lock v, so g and the h call are never interleaved with x or E on the
            // same object.
            it.v.withLock {
                it.g = ConnectionResult.RESULT_SUCCESS
                i3.k_2.h(it)
            }
        }
    }

    override fun x(p0: Int) {
        (target as i3.k_2).let {
            it.v.withLock {
                // p alternates between calls. The first call sets it and reports the suspension to
                // b, and the next call clears it and hands the cause to g. Two calls with cause 2
                // give onConnectionSuspended(2) followed by g(it, 2).
                if (it.p) {
                    it.p = false
                    i3.k_2.g(it, p0)
                } else {
                    it.p = true
                    it.b.onConnectionSuspended(p0)
                }
            }
        }
    }

    /**
     * Stores the failing result and re-runs h under the same lock that k uses.
     */
    override fun E(p0: ConnectionResult) {
        (target as i3.k_2).let {
            it.v.withLock {
                it.g = p0
                i3.k_2.h(it)
            }
        }
    }

    override fun accept(t: Any?, u: Any?) {
        val client = t as k3.c_2
        val listener = u as E3.i_2
        val service = client.u() as k3.a_2
        val obtain = Parcel.obtain()
        // The parcel starts with the service's interface token, then a presence flag: 1 followed
        // by the telemetry data, or 0 when target is null.
        obtain.writeInterfaceToken(service.c)
        val ignored = u3.a_2.a
        val telemetryData = target as TelemetryData?
        if (telemetryData == null) {
            obtain.writeInt(0)
        } else {
            obtain.writeInt(1)
            telemetryData.writeToParcel(obtain, 0)
        }
        try {
            // Uses transaction code 1 with IBinder.FLAG_ONEWAY (1), so no reply parcel is needed
            // and null is passed.
            service.b.transact(1, obtain, null, 1)
        } finally {
            // The parcel is recycled even when transact throws; in that case the exception
            // propagates and the listener is not called.
            obtain.recycle()
        }
        // The listener is completed with null only after the one-way call has been dispatched.
        listener.b(null)
    }

    override fun onTimeout() {
        // Only logs; the timeout triggers no other shutdown step here.
        AdLogger.getInstance().log(3, "InterActivity", "timeoutShutdown")
    }

    override fun A(p0: Int) {
    }

    override fun onClose() {
        val weakReference = target as WeakReference<*>? ?: return
        val activity = weakReference.get() as TAdInterstitialActivity? ?: return
        // A pending action is performed only when the activity is still reachable and has one.
        activity.pendingAction?.let {
            activity.performAction(it)
        }

    }

    override fun onFocusChanged(
        p0: Boolean,
    ) {
    }

    /**
     * Blocks until Cronet supplies the response info and the body. Any interrupt is deferred until
     * the wait ends, and a failed future surfaces as an IOException that wraps the
     * ExecutionException.
     */
    @Throws(IOException::class)
    fun buildResponse(): okhttp3.Response {
        val call = target as ChromiumCall
        val responseConverter = call.callFactory.responseConverter
        val cronetRequestCallback = call.requestCallback
        val completableFutureUrlResponseInfo = cronetRequestCallback.responseInfoFuture
        val values = ResponseConverter.VALUES
        val urlResponseInfo =
            try {
                Uninterruptibles.getUninterruptibly(completableFutureUrlResponseInfo) as UrlResponseInfo
            } catch (ee: ExecutionException) {
                throw IOException(ee)
            }
        val bodyFuture = cronetRequestCallback.bodyFuture
        val body =
            try {
                Uninterruptibles.getUninterruptibly(bodyFuture) as okio.Source
            } catch (ee: ExecutionException) {
                throw IOException(ee)
            }

        val request = call.request
        // This builder is for the final response, the only one that carries a body.
        val builder = ResponseConverter.toResponseBuilder(request, urlResponseInfo, body)
        val ls = Collections.unmodifiableList(cronetRequestCallback.redirectResponseInfos)
        val urls = urlResponseInfo.urlChain
        // With redirects, the URL chain has one more entry than the redirect infos. Example: two
        // redirects give urls [A, B, C]. A's response is built with no prior, B's with A as prior,
        // and the final response gets URL C with B as prior.
        if (!ls.isEmpty()) {
            com.google.common.base.Preconditions.checkArgument(
                urls.size == ls.size + 1,
                "The number of redirects should be consistent across URLs and headers!",
            )
            var builderWithPriorResBody: okhttp3.Response? = null
            for (i in ls.indices) {
                val reBuilder = request.newBuilder()
                reBuilder.url(urls[i])
                // Redirect responses are built with a null body source, which keeps the OkHttp
                // rule that a priorResponse has no body.
                val redirectBuilder = ResponseConverter.toResponseBuilder(
                    reBuilder.build(),
                    ls[i] as UrlResponseInfo,
                    null
                )
                require(builderWithPriorResBody == null || builderWithPriorResBody.body == null) {
                    "priorResponse.body != null"
                }
                redirectBuilder.priorResponse(builderWithPriorResBody)
                builderWithPriorResBody = redirectBuilder.build()
            }
            val reBuilder = request.newBuilder()
            // The final response's request is rewritten to the last URL, so response.request
            // reflects where the redirects ended.
            reBuilder.url(Iterables.getLast(urls) as String)
            builder.request(reBuilder.build())
            require(
                builderWithPriorResBody == null || builderWithPriorResBody.body == null
            ) {
                "priorResponse.body != null"
            }
            builder.priorResponse(builderWithPriorResBody)
        }
        return builder.build()
    }

    /**
     * Ignores the error and the attempt count and always returns DONT_RETRY, so every load error
     * ends the load.
     */
    override fun onLoadError(
        p0: Loadable,
        elapsedRealtimeMs: Long, loadDurationMs: Long,
        p1: IOException,
        p2: Int
    ): LoadErrorAction {
        val loadable = p0 as ParsingLoadable<*>
        val callback = target as r2.w_2
        if (!callback.f) {
            val value: N1_2 = callback.a
        }
        return Loader.DONT_RETRY
    }

    /**
     * Supplies Gson with an empty EnumMap keyed by the first type argument. For example,
     * EnumMap<Color, String> yields a map keyed by Color. A raw EnumMap type, or a first argument
     * that is a wildcard or type variable, throws JsonIOException.
     */
    override fun construct(): Any? {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        val actualTypeArgument = type.actualTypeArguments[0]
        if (actualTypeArgument !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        // The key type is only known at runtime, so the map is created unchecked.
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any>(actualTypeArgument as Class<Nothing>)
    }


    /**
     * minRetryCount is ignored; the behaviour is the same as the no-argument form.
     */
    override fun maybeThrowError(minRetryCount: Int) = maybeThrowError()

    override fun maybeThrowError() {
        val mediaSource = target as o2.g_2
        // The loader's own error is raised first; only if it does not throw is the stored X
        // rethrown.
        mediaSource.V.maybeThrowError()
        mediaSource.X?.let {
            throw it
        }
    }

    /**
     * Keeps at most one change per document key (change.b.a). The first change for a key is stored
     * as-is, and later ones are folded into it by the rules below. Example: ADDED then MODIFIED
     * stays ADDED with the newer document, and a following REMOVED drops the entry entirely.
     */
    fun mergeViewChange(change: e_2) {
        val first = change.b.a
        val changes = target as TreeMap<Any?, Any?>
        val documentChangemMap = changes[first] as e_2?
        if (documentChangemMap == null) {
            changes[first] = change
            return
        }
        val type = `DocumentViewChange$Type`.ADDED
        val type1 = `DocumentViewChange$Type`.MODIFIED
        val type2 = `DocumentViewChange$Type`.REMOVED
        val type3 = `DocumentViewChange$Type`.METADATA
        val type4 = documentChangemMap.a
        val type5 = change.a
        // After a METADATA change, any new change except ADDED simply replaces it.
        if (type5 != type && type4 == type3) {
            changes[first] = change
        } else if (type5 == type3 && type4 != type2) {
            changes[first] = e_2(type4, change.b)
        } else if (type5 == type1 && type4 == type1) {
            changes[first] = e_2(type1, change.b)
        } else if (type5 == type1 && type4 == type) {
            changes[first] = e_2(type, change.b)
        } else if (type5 == type2 && type4 == type) {
            changes.remove(first)
        } else if (type5 == type2 && type4 == type1) {
            changes[first] = e_2(type2, documentChangemMap.b)
        } else if (type5 == type && type4 == type2) {
            changes[first] = e_2(type1, change.b)
        } else {
            // Any other pair, such as ADDED after ADDED or METADATA after REMOVED, ends here with
            // the message passed to M and then a NullPointerException.
            val Needwork =
                "Unsupported combination of changes %s after %s"
            F.c_2.M(Needwork, type5, type4)
            throw NullPointerException()
        }
    }

    // Runs directly when already on the handler's thread, otherwise posts; failures are ignored.
    fun runOnHandler(runnable: Runnable) {
        // When no handler is stored, the runnable is dropped without running.
        val handler = target as Handler?
        if (handler != null) {
            try {
                // A caller already on the worker thread runs the task synchronously, before this
                // call returns, instead of queueing it behind other posts.
                if (handler.looper == Looper.myLooper()) {
                    runnable.run()
                    return
                }
                handler.post(runnable)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Each call opens a new FileInputStream. Closing the returned channel also closes that stream,
     * so the caller owns and must close it, and a missing file throws FileNotFoundException.
     */
    override fun h(): FileChannel {
        return FileInputStream(target as File).channel
    }
}
