/*
 * Runs one of many unrelated jobs from a single Runnable, choosing the job by the integer taskType
 * given at construction and casting target to the type that job expects. A mismatched pair of
 * target and taskType fails with a ClassCastException when run() is called, not at construction.
 * Some branches hand work to other objects: flushing a module's pending changes to listeners,
 * loading font metadata for a callback, preparing a view and submitting an update, refreshing
 * device info, and maintaining ad-tracking lists and database rows. Any taskType outside 0 to 24
 * runs the target as a DeferredAction.
 */
package com.unity3d.services.ads.gmascar.managers

import actions.DeferredAction
import cleanup.ReferenceCleaner
import controller.ViewCallback
import controller.ViewController
import app.util.device.CommonUtils
import deviceinfo.DeviceInfoCollector
import emoji.FontMetadataLoader
import jobs.BackgroundJob
import metadata.EmojiMetadata
import metadata.FontFiles
import parsing.MetadataParser
import scheduling.PendingTask
import sensors.SensorWatcher
import tracking.DiskTrackingQueue
import typeface.AppUtils
import views.PreparedView
import views.TrackedReference
import views.ViewModule
import views.ViewUpdate
import work.WorkItem

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.os.Trace
import android.util.Log

import androidx.appcompat.app.m_2
import androidx.core.util.e_2
import com.cloud.hisavana.sdk.AdLogger

import com.cloud.hisavana.sdk.VideoMeasureEntry
import com.cloud.hisavana.sdk.AdStorage
import com.cloud.hisavana.sdk.RetryTrackingDbManager
import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean
import com.cloud.hisavana.sdk.common.widget.video.AdVideoView
import com.cloud.hisavana.sdk.manager.VideoMeasureManager
import com.google.android.exoplayer2.t_2
import com.google.android.gms.ads.nonagon.signalgeneration.D_2
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer

import io.grpc.internal.P1_2
import io.grpc.internal.d_2
import io.grpc.internal.j_2
import io.grpc.internal.k1_2

import java.lang.ref.Cleaner
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.TimeUnit

/**
 * The target is typed as Any, and the code in taskType decides which cast in run() applies to it.
 */
class SwitchedTaskRunnable(val target: Any, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> BiddingBaseManager.c(target as BiddingBaseManager)
            1 -> ShowOperationState.a(target as ShowOperationState)
            2 -> BannerView.a(target as BannerView)
            3 -> ScarBannerContainer.a(target as ScarBannerContainer)
            4 -> PendingTask.execute(target as PendingTask)
            5 -> {
                val call = target as j_2
                // When d is present, a() is called only if neither the c nor the b flag on its
                // state is set; c on the call is cleared in every case.
                call.d?.let {
                    val state = (it.a as D_2)
                    if (!state.c && !state.b) {
                        it.a()
                    }
                }
                call.c = null
            }
            6 -> (target as k1_2).e()
            7 -> {
                val stream = (target as P1_2).e
                stream.b.a(d_2(stream, 11))
            }
            8 -> {
                val view = target as PreparedView
                view.onReady.accept(view)
            }
            // Flushes a ViewModule's pending changes to every registered listener, doing the
            // copying under the write lock and the callbacks outside it.
            9 -> {
                val module = target as ViewModule
                val lock = module.lock.writeLock()
                lock.lock()
                val changes = module.pendingChanges
                val listeners: Array<androidx.core.util.Consumer<Map<Any?, Any?>>>
                val map: Map<Any?, Any?>
                try {
                    // The snapshot is taken under the write lock before clearing, so listeners get a
                    // fixed copy that keeps identity-based keys and cannot be modified.
                    map = Collections.unmodifiableMap(IdentityHashMap(changes))
                    @Suppress("UNCHECKED_CAST")
                    listeners = module.listeners.keys.toTypedArray() as Array<androidx.core.util.Consumer<Map<Any?, Any?>>>
                    changes.clear()
                } finally {
                    // This sits in finally, so flushTask is reset and the lock released even if
                    // copying the map or the listener keys throws.
                    module.flushTask = null
                    lock.unlock()
                }
                // Listeners run after the lock is released, so a listener that reaches back into
                // the module does not block on it. Each call is wrapped so that one failing
                // listener does not stop the rest.
                for (listener in listeners) {
                    runCatching { listener.accept(map) }
                }
            }
            10 -> {
                val contextRef = target as e_2<Context>
                // Up to five attempts; only a failure before the check leads to another attempt
                var attempt = 0
                while (true) {
                    try {
                        if (attempt < 5) {
                            Thread.sleep(TimeUnit.SECONDS.toMillis(15L))
                            // A cleared reference makes this throw inside the outer try, so it
                            // counts as a failed attempt rather than ending the loop.
                            val context = contextRef.get()!!
                            try {
                                check(ViewModule.instance != null) { "module not yet initialized" }
                            } catch (e: IllegalStateException) {
                                Handler(context.mainLooper).post(m_2(context, 3))
                            }
                        }
                        // Reached both after a successful check and once five failed attempts have
                        // been used up; each attempt waits 15 seconds first.
                        return
                    } catch (e: Throwable) {
                        attempt++
                    }
                }
            }
            11 -> {
                // Loads font data, builds a typeface and an EmojiMetadata from it, and reports the
                // result or the error to the loader's callback.
                val loader = target as FontMetadataLoader
                synchronized(loader.lock) {
                    // If no callback is registered, nothing is fetched and cleanUp is not called.
                    if (loader.callback == null) {
                        return
                    }
                }

                try {
                    val h = loader.fetchFont()
                    val e2 = h.resultCode
                    if (e2 == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // passes to the callback's z method.
                    if (e2 != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($e2)")
                    }

                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        app.util.AppUtils.beginTrace("TypefaceCompat.createFromFontInfo")
                        val typeface: Typeface? = try {
                            AppUtils.impl.createFromFontInfo(loader.context, arrayOf(h), 0)
                        } finally {
                            Trace.endSection()
                        }

                        val buffer = FontFiles.map(loader.context, h.uri)
                        // Both the mapped font file and the typeface are required; if either one
                        // is missing, the error path is taken.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val metadataList = MetadataParser.parse(buffer)
                            EmojiMetadata(typeface, metadataList)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock; if it was cleared while loading,
                    // the result is dropped without a call.
                    synchronized(loader.lock) {
                        loader.callback?.A(metadata)
                    }
                    // cleanUp runs on the success path before returning and again after the catch
                    // on the failure path, so it runs once whichever way the load ends.
                    loader.cleanUp()
                    return
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.z(e)
                    }
                }
                loader.cleanUp()
            }
            12 -> {
                (target as AdVideoView).reportProgress()
            }
            13 -> {
                // Prepares a PreparedView for the activity held by the controller, then either
                // stores it, reports that no view exists, or publishes it through a ViewUpdate.
                val controller = target as ViewController
                val handle = controller.handle
                val holder = controller.activityHolder
                val activity = holder.activityRef.get() as Activity?
                var view: PreparedView?
                try {
                    val module = handle.module
                    val callback = ViewCallback(controller, 2)
                    val listener = t_2(controller, 16)
                    val prepared = PreparedView(module, activity, callback, listener)
                    view = prepared
                    try {
                        prepared.prepare()
                    } catch (e2: Throwable) {
                        // A view that fails to prepare is released before the error reaches the
                        // outer catch, which then treats it as having no view.
                        prepared.release.run()
                        throw RuntimeException("failed to prepare view", e2)
                    }
                } catch (e: Throwable) {
                    val activityRef = holder.activityRef
                    // Clears the held activity only if it is still the one used here; when another
                    // thread has replaced it, the loop exits without touching it.
                    while (!activityRef.compareAndSet(activity, null) && activityRef.get() === activity) {
                    }
                    view = null
                }

                val rwLock = controller.lock
                val lock = rwLock.readLock()
                val writeLock = rwLock.writeLock()
                lock.lock()
                val emptyFuture = ViewController.EMPTY_FUTURE
                try {
                    // With a view and no real pending future (null or EMPTY_FUTURE), only the weak
                    // reference is stored. The write-lock path below runs only when a caller is
                    // waiting on a pending future.
                    if (view != null) {
                        val pending = controller.pendingFuture
                        if (pending == null || pending === emptyFuture) {
                            controller.viewRef = WeakReference(view)
                            return
                        }
                    } else {
                        // With no view, a waiting caller receives NO_VIEW once and the future is
                        // cleared; EMPTY_FUTURE is left in place.
                        if (controller.pendingFuture !== emptyFuture) {
                            controller.pendingFuture = null
                            controller.deliver(ViewController.NO_VIEW)
                        }
                        return
                    }
                } finally {
                    // The read lock is released before the write lock is taken, because a
                    // ReentrantReadWriteLock cannot upgrade a held read lock to a write lock.
                    lock.unlock()
                }
                writeLock.lock()
                try {
                    controller.viewRef = WeakReference(view)
                } catch (e: Throwable) {
                    controller.pendingFuture = null
                    writeLock.unlock()
                    throw e
                }
                try {
                    while (true) {
                        val updateRef = controller.pendingUpdate
                        val current = updateRef.get() as ViewUpdate?
                        if (current == null || current.view !== view) {
                            val update = ViewUpdate(controller, view)
                            var submitted = false
                            do {
                                // A lost compareAndSet repeats while the slot still holds current.
                                // If another thread changed the slot, the outer loop re-reads it
                                // and checks it again.
                                if (updateRef.compareAndSet(current, update)) {
                                    handle.module.executor.submit(update, null)
                                    submitted = true
                                    break
                                }
                            } while (updateRef.get() === current)
                            if (!submitted) {
                                continue
                            }
                        }
                        break
                    }
                } finally {
                    // In finally, the pending future is cleared and the write lock released on
                    // every exit, including when submit throws.
                    controller.pendingFuture = null
                    writeLock.unlock()
                }
            }
            14 -> {
                // Rebuilds the device info snapshot from the current one; if no context is
                // available, it returns and changes nothing.
                val collector = target as DeviceInfoCollector
                val context = try {
                    collector.contextSource.requireContext()
                } catch (e: IllegalStateException) {
                    return
                }
                val builder = collector.current.toBuilder()
                CommonUtils.collectDeviceType(builder, context)
                CommonUtils.collectBluetoothName(builder, context)
                CommonUtils.collectLocaleAndInputMethods(builder, context)
                CommonUtils.collectSettingsFlags(builder, context)
                CommonUtils.collectDisplayInfo(builder, context)
                collector.applyExtras(builder, context)
                builder.timestampSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                // Sets the lowest bit of presentFields and keeps any bits already set.
                builder.presentFields = builder.presentFields or 1
                collector.current = builder.build()
                // The new snapshot is stored before it is published, so current already matches
                // the value passed to publish.
                collector.publish(collector.current)
            }
            15 -> {
                val measure = target as VideoMeasureEntry
                val measureList = VideoMeasureManager.measureList
                // An entry that is already listed is moved to the end, not added twice. The list
                // is capped at 20 by dropping index 0: with 20 entries, adding a new one gives 21,
                // and the first is removed to leave 20.
                if (measureList.contains(measure)) {
                    measureList.removeAt(measureList.indexOf(measure))
                }
                measureList.add(measure)
                if (measureList.size > 20) {
                    measureList.removeAt(0)
                }
                VideoMeasureManager.INSTANCE.startMeasure()
                AdLogger.getInstance()
                    .log(3, "VideoMeasureManager", "------------->measureList size is " + measureList.size)
            }
            16 -> {
                val tracker = target as DiskTrackingQueue
                val list: List<DiskTrackingBean> = try {
                    // Entries older than two days are dropped before loading
                    AdStorage.getDatabase()?.delete(
                        "retry_tracking_table",
                        "create_time <? ",
                        arrayOf<String>((System.currentTimeMillis() - 172800000L).toString())
                    )
                    RetryTrackingDbManager.getTrackingBeans(null)
                } catch (e: Exception) {
                    AdLogger.getInstance()
                        .error("RetryTrackingDbManager", "getAllTrackingBeans " + Log.getStackTraceString(e))
                    ArrayList()
                }
                // An empty result clears the running flag; any other result starts processing from
                // the first bean.
                if (list.isEmpty()) {
                    tracker.running.set(false)
                } else {
                    val bean = list.get(0)
                    var previous: DiskTrackingBean = bean
                    // Links the beans into a chain in list order. The first pass meets bean itself
                    // and skips it, and an entry equal to the one before it is not linked again.
                    for (next in list) {
                        if (previous != next) {
                            previous.setNext(next)
                            previous = next
                        }
                    }
                    tracker.process(bean)
                }
            }
            17 -> {
                // A null bean is ignored; a failed delete is logged and not rethrown.
                val bean = target as DiskTrackingBean?
                if (bean != null) {
                    val uuid: String = bean.getUuid()

                    try {
                        AdStorage.getDatabase()?.delete("retry_tracking_table", "uuid = ?", arrayOf<String?>(uuid))
                    } catch (e: Exception) {
                        AdLogger.getInstance().error("RetryTrackingDbManager", "deleteByUUID " + Log.getStackTraceString(e))
                    }
                }
            }
            18 -> (target as BackgroundJob).execute()
            19 -> WorkItem.process(target as WorkItem)
            20 -> {
                val watcher = target as SensorWatcher
                // The stopped flag is set before the listener is unregistered.
                watcher.stopped.set(true)
                watcher.sensorManager.unregisterListener(watcher)
            }
            21 -> (target as Cleaner.Cleanable).clean()
            22 -> (target as TrackedReference).clear()
            23 -> {
                val cleaner = target as ReferenceCleaner
                // Never returns on its own. It blocks on the reference queue and clears each
                // TrackedReference it takes off; an interrupt while waiting leads to a one-second
                // sleep and another wait.
                while (true) {
                    val reference = try {
                        var polled: TrackedReference
                        while (true) {
                            try {
                                polled = (cleaner.queue as ReferenceQueue<*>).remove() as TrackedReference
                                break
                            } catch (e: InterruptedException) {
                                Thread.sleep(1000)
                            }
                        }
                        polled
                    } catch (e2: InterruptedException) {
                        Thread.yield()
                        continue
                    }
                    reference.clear()
                }
            }
            24 -> (target as HandlerThread).quit()
            else -> (target as DeferredAction).perform()
        }
    }
}
