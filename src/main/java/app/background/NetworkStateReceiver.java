/*
 * Reacts to system broadcasts in one of three modes, chosen by kind. Kind 0 tracks screen on and
 * off in Network.connected. When connectivity changes while online with the screen on, it
 * refreshes the cloud session and re-runs that session's queued requests, and when location
 * providers change it schedules a delayed session message. Kind 1 starts a sync when the network
 * is available, and any other kind only flips skipNextEvent on unlock and screen off.
 */
package app.background;

import app.dispatch.MessageDispatcher;

import sync.NetworkUtils;
import sync.SyncScheduler;

import cloud.evsarix.Network;
import cloud.evsarix.Request;
import cloud.evsarix.Session;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Message;

import java.util.ArrayDeque;

public final class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * Public and shared by all branches; while true, the next connectivity broadcast in kinds 0
     * and 1 is consumed and cleared with no other work, and other kinds only set or clear it.
     */
    public boolean skipNextEvent;
    public final int kind;
    /**
     * Compared with CloudManager.state, so the session work below runs only while that state
     * equals 0.
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * Kind 1 leaves skipNextEvent false, so its first connectivity broadcast already triggers a
     * sync; kind 0 and every other value start with it true, so kind 0 drops the first
     * connectivity broadcast it gets.
     */
    public NetworkStateReceiver(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                break;
            default:
                this.skipNextEvent = true;
                break;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    // Read by the connectivity branch below, which does nothing while this is
                    // false.
                    Network.connected = false;
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    Network.connected = true;
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // The first connectivity broadcast after registration is ignored
                    if (skipNextEvent) {
                        skipNextEvent = false;
                        return;
                    }
                    try {
                        // Both must hold; for example, being online with the screen off skips both
                        // the refresh and the queue.
                        if (Network.isOnline(context) && Network.connected) {
                            // The session is refreshed before the queue is run, so queued requests
                            // execute after the refresh; the readiness, state and session checks
                            // are made again for the second step.
                            if (CloudManager.instance != null) {
                                CloudManager cm = CloudManager.instance;
                                if (CloudManager.isReady() && CloudManager.state == MODE_DEFAULT &&
                                        cm.getSession() != null) {
                                    Session session = cm.getSession();
                                    session.refresh(session.id, true);
                                }
                            }
                            if (CloudManager.instance != null) {
                                CloudManager cloudManager = CloudManager.instance;
                                if (CloudManager.isReady() &&
                                    CloudManager.state == MODE_DEFAULT &&
                                    cloudManager.getSession() != null) {
                                    MessageDispatcher messageDispatcher =
                                        cloudManager.getSession().dispatcher;
                                    if (null != messageDispatcher) {
                                        // The cast needs pending to be an ArrayDeque at run time;
                                        // otherwise the ClassCastException is caught below.
                                        ArrayDeque<Request> pendingMessages =
                                            (ArrayDeque<Request>) messageDispatcher.pending;
                                        // Requests run in deque order, and this loop removes none
                                        // of them; if execute changes the deque, its iterator
                                        // throws ConcurrentModificationException, which ends the
                                        // loop.
                                        for (Request request : pendingMessages) {
                                            request.execute();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception innerEx) {
                        // Any failure in the refresh, the cast or a request ends this handling and
                        // is only printed, so later broadcasts are still processed.
                        innerEx.printStackTrace();
                    }
                } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    // Either fine or coarse location permission is enough; with neither, provider
                    // changes are ignored.
                    final boolean hasLocationPermission =
                            Network.hasPermission(context,
                                Manifest.permission.ACCESS_FINE_LOCATION) ||
                                    Network.hasPermission(context,
                                        Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (hasLocationPermission) {
                        try {
                            LocationManager locationManager = (LocationManager)
                                    context.getApplicationContext()
                                    .getSystemService(Context.LOCATION_SERVICE);
                            // Acts only when the GPS or network provider is enabled after the
                            // change, so turning both off sends nothing.
                            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                // Unlike the connectivity branch, which reads instance and skips
                                // when it is null, this branch obtains the manager through
                                // getInstance(9999).
                                CloudManager cloudManager =
                                        CloudManager.getInstance(9999);
                                if (CloudManager.isReady() && CloudManager.state == MODE_DEFAULT &&
                                        cloudManager.getSession() != null) {
                                    Message message = new Message();
                                    message.what = 502;
                                    // Queues a message with what 502 on the session, to be handled
                                    // after 3 * 1000 = 3000 ms rather than now.
                                    cloudManager.getSession().sendDelayed(message, 3 * 1000L);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 1:
                // Kind 1 reacts only to connectivity changes; screen and location broadcasts fall
                // through untouched.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    if(skipNextEvent){
                        skipNextEvent = false;
                        return;
                    }
                    try {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            SyncScheduler.getInstance(context).sync();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // Only skipNextEvent changes here: unlocking sets it and screen off clears it.
                if(Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
                    skipNextEvent = true;
                else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
                    skipNextEvent = false;
        }
    }

    /**
     * Registers this instance on the given context at once, for unlock and screen-off broadcasts
     * only; kind 2 takes the default branch of onReceive, and skipNextEvent starts true as with
     * the int constructor.
     */
    public NetworkStateReceiver(Context context) {
        this.kind = 2;
        this.skipNextEvent = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, filter);
    }
}
