/*
 * Runs one of several startup jobs, chosen by the integer id given at construction, each time
 * run() is called, so one class can be handed to executors or Handlers for many jobs. The jobs
 * fetch the advertising id, build a device tracking record from phone identifiers, run a
 * visibility pass over registered ad sessions and queue the resulting state for publishing, and
 * schedule follow-up scans. Others fire a network preload, load a key, send an analytics event,
 * load emoji data or refresh a network flag. Apart from the id, every job reads and writes static
 * state owned by other classes, so the effect of a run depends on what those classes were given
 * beforehand. Job 12 reposts this same instance, so it keeps repeating on its handler.
 */
package app.tasks;

import adid.AdIdHolder;

import adinfo.AdIdClient;

import analytics.AnalyticsEvent;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.support.v4.media.session.g_2;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewParent;

import androidx.core.os.n_2;

import athena.AthenaTracker;

import callbacks.RequestCallbacks;

import com.cloud.hisavana.sdk.manager.NetStateManager;
import com.cloud.hisavana.sdk.manager.VideoMeasureManager;
import com.google.android.gms.internal.measurement.N1_2;
import com.google.android.gms.internal.measurement.U1_2;
import com.google.common.reflect.x_2;
import com.transsion.athena.data.TrackData;
import com.transsion.core.pool.e_2;

import common.StateCollector;
import common.TrackLog;

import config.AppIds;

import app.util.AppUtils;

import crypto.CryptoSetup;

import device.DeviceConfig;

import androidx.emoji2.text.EmojiCompat;

import host.InitHost;

import http.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import json.StateJson;

import kotlin.reflect.w_2;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import phone.PhoneIds;

import prefs.Preferences;

import publish.EmptyPublishTask;
import publish.PublishTask;
import publish.StatePublishTask;

import registry.SessionRegistry;

import scan.ViewCache;
import scan.VisibilityScanner;

import session.AdSession;

import state.StateFactory;

import text.GatewayJson;

import util.KeyHolder;
import result.NetworkUtils;
import util.SdkJobs;

/**
 * Holds nothing but the job id, so one instance can be posted or run any number of times; each run
 * repeats its job against whatever shared state exists at that moment.
 */
public final class StartupTask implements Runnable {

    /**
     * Selects the switch branch in run(): ids 0 to 12 have their own case, and any other value,
     * negative ones included, falls to the default branch that starts SdkJobs.
     */
    private final int taskId;

    /**
     * Equivalent to the two-argument constructor; both keep only the id.
     */
    public StartupTask(int taskId) {
        this.taskId = taskId;
    }

    // Unused no-op helpers
    private void emptyPrepare() {}
    private void emptyFinish() {}

    // Each task id selects one startup job
    @Override
    public void run() {
        // Every case ends in break, so exactly one job runs per call.
        switch (taskId) {
            case 0: {
                try {
                    // The result goes into a shared static that other code reads. Any exception,
                    // including one from a null fetch result when reading .id, is printed and
                    // leaves the previous value in place.
                    AdIdHolder.advertisingId = AdIdClient.fetch(AppUtils.getContext()).id;
                    Logger.log(0x4, "TAG", "advertisingId is " + AdIdHolder.advertisingId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                // When tracking is disabled only a log line is written and no device event is
                // built.
                if (!AthenaTracker.isEnabled()) {
                    TrackLog.info("Athena SDK isAthenaEnable = false");
                } else {
                    // Collects key/value fields that are sent together as a single "device" event
                    // at the end of this branch.
                    TrackData trackData = new TrackData();
                    boolean isR = false;
                    boolean sdkAbove28 = false;
                    // Each identifier group needs API level 29 or higher plus
                    // READ_PRIVILEGED_PHONE_STATE; checkCallingOrSelfPermission returns 0
                    // (PERMISSION_GRANTED) when it is held. Below 29 the flag stays false and iid,
                    // isd and aid are left out.
                    if (Build.VERSION.SDK_INT >= 29) {
                        String key = DeviceConfig.key;
                        if (AthenaTracker.context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == 0) {
                            sdkAbove28 = true;
                        }
                    } else {
                        String key = DeviceConfig.key;
                    }
                    if (sdkAbove28) {
                        trackData.add("iid", PhoneIds.iid(0));
                        trackData.add("iid2", PhoneIds.iid(1));
                    }
                    boolean sdkAbove281 = false;
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (AthenaTracker.context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == 0) {
                            sdkAbove281 = true;
                        }
                    }
                    if (sdkAbove281) {
                        // isd and isd2 are written again below from the active subscription list,
                        // so the value kept depends on how TrackData treats a repeated key.
                        trackData.add("isd", PhoneIds.isd(1));
                        trackData.add("isd2", PhoneIds.isd(2));
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (AthenaTracker.context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == 0) {
                            isR = true;
                        }
                    }
                    if (isR) {
                        trackData.add("aid", PhoneIds.aid());
                    }
                    // The file is read one byte at a time, and each single-byte buffer is passed
                    // through GatewayJson.decode and appended, building the text in file order.
                    StringBuilder sb = new StringBuilder();
                    FileInputStream fileInputStream = null;
                    try {
                        try {
                            fileInputStream = new FileInputStream(new File("proc/rid"));
                            byte[] bytes = new byte[1];
                            while (fileInputStream.read(bytes) != -1) {
                                sb.append(GatewayJson.decode(bytes));
                            }
                        } catch (Exception ignored) {
                        }
                        // A failure while opening or reading is swallowed by the inner catch, so
                        // close still runs here; an exception from close itself is logged.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (Exception e) {
                        TrackLog.error(e.getMessage());
                    } catch (Throwable th) {
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (Exception e2) {
                                TrackLog.error(e2.getMessage());
                            }
                        }
                        throw th;
                    }
                    String sb2 = sb.toString();
                    // An empty read gives an empty chip field, so w_2.a is called only when there
                    // is text to process.
                    trackData.add("chip", TextUtils.isEmpty(sb2) ? "" : w_2.a(sb2, "SHA-256"));
                    trackData.add("sn", PhoneIds.sn());

                    try {
                        // A null or empty subscription list adds nothing. A slot 0 subscription
                        // fills isd and then continues past the slot 1 test; a slot 1 subscription
                        // fills isd2. Any exception, for example from a missing service, is logged
                        // and the event is still sent.
                        List<android.telephony.SubscriptionInfo> subscriptionInfos = ((android.telephony.SubscriptionManager) AthenaTracker.context.getSystemService("telephony_subscription_service")).getActiveSubscriptionInfoList();
                        if (subscriptionInfos != null && subscriptionInfos.size() > 0) {
                            for (android.telephony.SubscriptionInfo info : subscriptionInfos) {
                                if (info.getSimSlotIndex() == 0) {
                                    boolean sdkAbove282 = false;
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        String key = DeviceConfig.key;
                                        if (AthenaTracker.context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == 0) {
                                            sdkAbove282 = true;
                                        }
                                    } else {
                                        String key = DeviceConfig.key;
                                    }
                                    if (sdkAbove282) {
                                        trackData.add("isd", PhoneIds.isd(info.getSubscriptionId()));
                                        continue;
                                    }
                                }
                                if (info.getSimSlotIndex() == 1) {
                                    boolean sdkAbove283 = false;
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        String key = DeviceConfig.key;
                                        if (AthenaTracker.context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == 0) {
                                            sdkAbove283 = true;
                                        }
                                    } else {
                                        String key = DeviceConfig.key;
                                    }
                                    if (sdkAbove283) {
                                        trackData.add("isd2", PhoneIds.isd(info.getSubscriptionId()));
                                    }
                                }
                            }
                        }
                    } catch (Exception e3) {
                        TrackLog.error(e3.getMessage());
                    }
                    // The device event goes out under the fixed app id 9999, the same id the
                    // app_launch loop below skips.
                    long appId = 9999;
                    AthenaTracker.forApp(appId).track("device", trackData, appId);
                }
                if (0 > 0) {
                    AthenaTracker athenaLaunch = AthenaTracker.instance;
                    if (!AthenaTracker.isEnabled()) {
                        TrackLog.info("Athena SDK isAthenaEnable = false");
                    } else {
                        // Sends an app_launch event for each registered app id except 9999, which
                        // already received the device event.
                        java.util.Iterator it = AppIds.registered.iterator();
                        while (it.hasNext()) {
                            Object obj = it.next();
                            if (((Integer) obj).intValue() != 9999) {
                                athenaLaunch.track("app_launch", null, ((Integer) obj).intValue());
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // One visibility pass: clear old results, classify every active session as
                // visible, hidden or skipped, publish the state, then reset the per-pass
                // collections. startNanos marks the start so the pass duration can be measured at
                // the end.
                VisibilityScanner omidAdSession = VisibilityScanner.instance;
                omidAdSession.getClass();
                omidAdSession.results.clear();
                java.util.Iterator it = java.util.Collections.unmodifiableCollection(SessionRegistry.instance.sessions).iterator();
                while (it.hasNext()) {
                    AdSession session = (AdSession) it.next();
                    session.getClass();
                }
                omidAdSession.startNanos = System.nanoTime();
                ViewCache viewTracker = omidAdSession.viewCache;
                viewTracker.getClass();
                SessionRegistry registry = SessionRegistry.instance;
                java.util.HashMap viewSessionMap = (java.util.HashMap) viewTracker.sessionIdByView;
                java.util.HashSet processedViews = (java.util.HashSet) viewTracker.processedViews;
                java.util.HashMap hiddenSessionViews = (java.util.HashMap) viewTracker.hiddenViews;
                java.util.HashMap sessionReasons = (java.util.HashMap) viewTracker.hiddenReasons;
                java.util.HashSet visibleSessionIds = (java.util.HashSet) viewTracker.visibleSessionIds;
                java.util.HashSet hiddenSessionIds = (java.util.HashSet) viewTracker.hiddenSessionIds;
                // Only sessions that have started and not finished are classified. A missing view
                // gives noAdView; a detached view gives notAttached; otherwise focus and the
                // ancestor path decide.
                if (registry != null) {
                    java.util.Iterator sessionIter = java.util.Collections.unmodifiableCollection(registry.sessions).iterator();
                    while (sessionIter.hasNext()) {
                        AdSession session = (AdSession) sessionIter.next();
                        View view = session.viewRef.get();
                        if (session.started && !session.finished) {
                            String sid = session.id;
                            String reason = null;
                            if (view != null) {
                                if (!view.isAttachedToWindow()) {
                                    reason = "notAttached";
                                } else {
                                    // A view with window focus drops its cache entry. A view
                                    // without focus reuses its cached value, or on first sight
                                    // stores false, so it is treated as unfocused only when the
                                    // cache already holds true for it.
                                    java.util.WeakHashMap focusCache = (java.util.WeakHashMap) viewTracker.focusState;
                                    Boolean unfocused;
                                    if (view.hasWindowFocus()) {
                                        focusCache.remove(view);
                                        unfocused = Boolean.FALSE;
                                    } else if (focusCache.containsKey(view)) {
                                        unfocused = (Boolean) focusCache.get(view);
                                    } else {
                                        unfocused = Boolean.FALSE;
                                        focusCache.put(view, unfocused);
                                    }
                                    if (!unfocused) {
                                        java.util.HashSet ancestors = new java.util.HashSet();
                                        View curView = view;
                                        // Walks from the ad view up through parents that are
                                        // Views. The first non-null result from g_2.b becomes the
                                        // hidden reason and stops the walk.
                                        while (curView != null) {
                                            String traversalReason = g_2.b(curView);
                                            if (traversalReason != null) {
                                                reason = traversalReason;
                                                break;
                                            }
                                            ancestors.add(curView);
                                            ViewParent parent = curView.getParent();
                                            curView = parent instanceof View ? (View) parent : null;
                                        }
                                        // Ancestors are only recorded when nothing on the path hides the view
                                        if (reason == null) {
                                            processedViews.addAll(ancestors);
                                        }
                                    } else {
                                        reason = "noWindowFocus";
                                    }
                                }
                                // Visible sessions go into visibleSessionIds and are mapped from
                                // their view, for the shared state built below.
                                if (reason == null) {
                                    visibleSessionIds.add(sid);
                                    viewSessionMap.put(view, sid);
                                    java.util.Iterator provIter = session.obstructions.iterator();
                                    if (provIter.hasNext()) {
                                        Object prov = provIter.next();
                                        prov.getClass();
                                        throw new ClassCastException();
                                    }
                                    continue;
                                }
                                // Reference comparison works here because reason was assigned this
                                // same literal, and Java interns string literals. Such sessions
                                // get no reason entry and join neither publish.
                                if (reason == "noWindowFocus") {
                                    continue;
                                }
                                hiddenSessionIds.add(sid);
                                hiddenSessionViews.put(sid, view);
                            } else {
                                // With no view, hiddenSessionViews gets no entry, so the later
                                // lookup yields null for this session and that null is what
                                // reaches the view reader.
                                hiddenSessionIds.add(sid);
                                reason = "noAdView";
                            }
                            sessionReasons.put(sid, reason);
                        }
                    }
                }
                long timestamp = System.nanoTime();
                StateCollector dispatcher = omidAdSession.collector;
                StateFactory helper = (StateFactory) dispatcher.stateFactory;
                // Each hidden session gets its own state object and its own publish task with flag
                // 0. All tasks share the timestamp taken just above, so hidden and visible states
                // of one pass carry the same time.
                if (hiddenSessionIds.size() > 0) {
                    Iterator hiddenIter = hiddenSessionIds.iterator();
                    while (hiddenIter.hasNext()) {
                        String hiddenSessionId = (String) hiddenIter.next();
                        JSONObject data = helper.newState(null);
                        View targetView = (View) hiddenSessionViews.get(hiddenSessionId);
                        String reasonForHidden = (String) sessionReasons.get(hiddenSessionId);
                        if (reasonForHidden != null) {
                            // A child node describes the view, tagged with the session id and
                            // reason. A failed put is only logged, and the child is attached
                            // either way.
                            JSONObject viewData = ((e_2) dispatcher.viewReader).l(targetView);
                            try {
                                viewData.put("adSessionId", hiddenSessionId);
                            } catch (JSONException e4) {
                                GatewayJson.logError("Error with setting ad session id", e4);
                            }
                            try {
                                viewData.put("notVisibleReason", reasonForHidden);
                            } catch (JSONException e5) {
                                GatewayJson.logError("Error with setting not visible reason", e5);
                            }
                            StateJson.addChild(data, viewData);
                        }
                        StateJson.seal(data);
                        java.util.HashSet sessionSet = new java.util.HashSet();
                        sessionSet.add(hiddenSessionId);
                        N1_2 dispatchTask = omidAdSession.publisher;
                        dispatchTask.getClass();
                        // Enqueue pattern also used twice below: link the task to the publisher's
                        // queue object, append it to the deque in c, and call g() only when d
                        // holds no task.
                        StatePublishTask task = new StatePublishTask(dispatchTask, sessionSet, data, timestamp, 0);
                        x_2 prefix = (x_2) dispatchTask.b;
                        task.queue = prefix;
                        ((java.util.ArrayDeque) prefix.c).add(task);
                        if (((PublishTask) prefix.d) == null) {
                            prefix.g();
                        }
                    }
                }
                // All visible sessions share one state and one publish task with flag 1; when none
                // are visible, an EmptyPublishTask is queued instead.
                if (visibleSessionIds.size() > 0) {
                    JSONObject data = helper.newState(null);
                    com.iab.omid.library.unity3d.walking.c_2 typeFlag = com.iab.omid.library.unity3d.walking.c_2.PARENT_VIEW;
                    helper.getClass();
                    java.util.ArrayList parentViews = new java.util.ArrayList();
                    SessionRegistry providerRegistry = SessionRegistry.instance;
                    if (providerRegistry != null) {
                        Collection activeSessions = java.util.Collections.unmodifiableCollection(providerRegistry.sessions);
                        // Root views are compared by identity, so several sessions under one
                        // window add that root once; the capacity of size*2+3 leaves room for
                        // every session's root.
                        IdentityHashMap parentMap = new IdentityHashMap(activeSessions.size() * 2 + 3);
                        outer:
                        for (Object sessionObj : activeSessions) {
                            AdSession session = (AdSession) sessionObj;
                            View view = session.viewRef.get();
                            // A session counts only if its view is attached and shown and no view
                            // on its parent path has alpha 0; continue outer drops the session at
                            // the first transparent ancestor.
                            if (view != null && view.isAttachedToWindow() && view.isShown()) {
                                for (View candidate = view; candidate != null; ) {
                                    if (candidate.getAlpha() == 0.0f) {
                                        continue outer;
                                    }
                                    ViewParent p = candidate.getParent();
                                    candidate = p instanceof View ? (View) p : null;
                                }
                                View rootView = view.getRootView();
                                if (rootView != null && !parentMap.containsKey(rootView)) {
                                    parentMap.put(rootView, rootView);
                                    float z = rootView.getZ();
                                    int insertIdx = parentViews.size();
                                    // Insertion keeps parentViews sorted by ascending Z. Example:
                                    // with Zs [0, 2], a root with Z 1 stops at index 1, giving [0,
                                    // 1, 2]. A root with Z 2 does not pass the existing 2, because
                                    // only strictly greater values move it, so equal Z keeps
                                    // arrival order.
                                    while (insertIdx > 0 && ((View) parentViews.get(insertIdx - 1)).getZ() > z) {
                                        insertIdx--;
                                    }
                                    parentViews.add(insertIdx, rootView);
                                }
                            }
                        }
                    }
                    Iterator iter = parentViews.iterator();
                    while (iter.hasNext()) {
                        View rootView = (View) iter.next();
                        // Roots are walked from lowest to highest Z, so the state is built in
                        // stacking order.
                        omidAdSession.walk(rootView, (e_2) helper.viewReader, data, false);
                    }
                    StateJson.seal(data);
                    N1_2 dispatch = omidAdSession.publisher;
                    dispatch.getClass();
                    StatePublishTask task = new StatePublishTask(dispatch, visibleSessionIds, data, timestamp, 1);
                    x_2 prefix = (x_2) dispatch.b;
                    task.queue = prefix;
                    ((java.util.ArrayDeque) prefix.c).add(task);
                    if (((PublishTask) prefix.d) == null) {
                        prefix.g();
                    }
                } else {
                    N1_2 dispatch = omidAdSession.publisher;
                    dispatch.getClass();
                    EmptyPublishTask emptyTask = new EmptyPublishTask(dispatch);
                    x_2 prefix = (x_2) dispatch.b;
                    emptyTask.queue = prefix;
                    ((java.util.ArrayDeque) prefix.c).add(emptyTask);
                    if (((PublishTask) prefix.d) == null) {
                        prefix.g();
                    }
                }
                // These collections hold only this pass's results; clearing them and resetting
                // ready makes the next pass start from nothing.
                viewSessionMap.clear();
                ((java.util.HashMap) viewTracker.extraViews).clear();
                hiddenSessionViews.clear();
                processedViews.clear();
                visibleSessionIds.clear();
                hiddenSessionIds.clear();
                sessionReasons.clear();
                viewTracker.ready = false;
                // Pass duration in nanoseconds, measured from startNanos set at the start of the
                // pass.
                long elapsedNs = System.nanoTime() - omidAdSession.startNanos;
                java.util.ArrayList listeners = omidAdSession.listeners;
                if (listeners.size() > 0) {
                    java.util.Iterator listenerIter = listeners.iterator();
                    if (listenerIter.hasNext()) {
                        if (listenerIter.next() == null) {
                            TimeUnit.NANOSECONDS.toMillis(elapsedNs);
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                break;
            }
            case 3: {
                // With no handler set, nothing is scheduled. Otherwise scanTask is posted now and
                // followUpTask 200 ms later, both on the same handler.
                Handler preloadHandler = VisibilityScanner.handler;
                if (preloadHandler != null) {
                    preloadHandler.post(VisibilityScanner.scanTask);
                    VisibilityScanner.handler.postDelayed(VisibilityScanner.followUpTask, 200L);
                    break;
                }
                break;
            }
            case 4: {
                // Runs only when the stored preference preLoadNet is true; it defaults to false
                // when unset. The response goes to the callbacks created with 11.
                if (Preferences.instance.getBoolean("preLoadNet", false)) {
                    HttpRequest load = new HttpRequest();
                    load.callback = new RequestCallbacks(11);
                    load.url = "https://api.tornetra.com/tornetra/traffic-dispatch/v1/consumer-not-login/addispatch/query/hiTraffic";
                    load.send();
                }
                break;
            }
            case 5: {
                // An empty array means the key has not been loaded yet, so decoding happens once
                // and later runs reuse it. Flag 0 is Base64.DEFAULT.
                if (KeyHolder.keyBytes.length == 0) {
                    KeyHolder.keyBytes = Base64.decode(KeyHolder.encodedKey(), 0);
                }
                // Runs on every call, after the key bytes are in place.
                CryptoSetup.init();
                break;
            }
            case 6: {
                U1_2.i.incrementAndGet();
                break;
            }
            // Ids 7 and 8 do nothing.
            case 7: {
                break;
            }
            case 8: {
                break;
            }
            case 9: {
                Bundle params = new Bundle();
                // The event carries an empty parameter bundle and the numeric id 8765.
                AnalyticsEvent finish = new AnalyticsEvent("sdk_initalize", 8765);
                finish.setParams(params);
                finish.submit();
                break;
            }
            case 10: {
                try {
                    int traceTag = n_2.a;
                    // beginSection and endSection must pair on the same thread; the finally block
                    // closes the section even if load throws. EmojiCompat.get throws when
                    // EmojiCompat has not been configured, hence the isConfigured check.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    int traceTag = n_2.a;
                    Trace.endSection();
                }
                break;
            }
            case 11: {
                // Refreshes the shared availability flag from a fresh network check each time this
                // job runs.
                NetStateManager.isNetAvailable.set(NetworkUtils.isNetworkAvailable(AppUtils.getContext()));
                break;
            }
            case 12: {
                android.os.Handler preloadHandler = VideoMeasureManager.handler;
                // measureTask is posted now and this instance is posted again 500 ms later, so the
                // job reruns every 500 ms for as long as the handler processes its queue, queuing
                // another measureTask each time.
                preloadHandler.post(VideoMeasureManager.measureTask);
                preloadHandler.postDelayed(this, 500L);
                break;
            }
            default: {
                // Any id without its own case ends up here.
                SdkJobs.start();
                break;
            }
        }
    }

    /**
     * host is not stored, so this behaves exactly like the one-argument constructor.
     */
    public StartupTask(InitHost host, int taskId) {
        this.taskId = taskId;
    }
}
