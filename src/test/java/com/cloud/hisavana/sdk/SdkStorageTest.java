/*
 * Robolectric tests of what the SDK keeps between loads: cloud configs per code seat, offline ads
 * served without network, failed tracking urls kept for retry, and default ads pruned by request
 * version. reset runs before and after every test. It waits for any retry pass to end, then
 * empties the four tables and the tornetra_sp preferences and resets static state. The tests edit
 * the AdServer instance, switching it on or off and changing its seats and versions, to change
 * what the SDK receives.
 */
package com.cloud.hisavana.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cloud.hisavana.net.AdServer;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;
import com.welroto.easy.converter.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.tornetra.view.AdContainerView;
import app.util.AppUtils;
import cloud.evsarix.CloudProviderManager;
import listener.AdListener;
import tracking.DiskTrackingQueue;

@RunWith(RobolectricTestRunner.class)
public class SdkStorageTest {
    /**
     * Records load success, load failure and impression, which is all these tests check.
     */
    static final class Events extends AdListener {
        final List<String> seen = new ArrayList<>();

        @Override public void onLoadSuccess() { seen.add("loaded"); }
        @Override public void onLoadFailed(TaErrorCode adError) { seen.add("failed"); }
        @Override public void onAdImpression() { seen.add("impression"); }
    }

    @Before
    public void setUp() throws Exception {
        AppUtils.init(RuntimeEnvironment.getApplication());
        // Runs before each test too, so rows or statics left by an earlier test class are cleared.
        reset();
    }

    // The SDK keeps its state in statics, preferences and its database; each test starts and ends
    // with none.
    @After
    public void reset() throws Exception {
        // No retry pass may still be working on the tables emptied below.
        await(() -> !DiskTrackingQueue.instance.running.get());
        for (String table : new String[]{"cloudList", "offline_ad", "default_ad", "retry_tracking_table"}) {
            // A null where clause deletes every row.
            AdStorage.getDatabase().delete(table, null, null);
        }
        // commit writes synchronously, so the clear is on disk before the next test reads
        // preferences.
        AppUtils.getContext().getSharedPreferences("tornetra_sp", Context.MODE_PRIVATE).edit().clear().commit();
        // Nulling the instance makes the next getInstance build a new manager; the first test uses
        // this to model a restart.
        CloudProviderManager.instance = null;
        AdConfig.config.cloudControlVersion = null;
        AdConfig.config.requestTime = 0;
        // Every test starts with the server answering.
        AdServer.instance.available = true;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * queryNumEntries counts the table's rows.
     */
    private static long rows(String table) {
        return DatabaseUtils.queryNumEntries(AdStorage.getDatabase(), table);
    }

    private static AdContainerView loadBanner(Events events) throws Exception {
        AdContainerView view = new AdContainerView(Robolectric.buildActivity(MainActivity.class).get(), "hi_banner_seat");
        view.setListener(events);
        view.adImpl.postLoadTask();
        // Waits for either outcome, so callers check which one arrived.
        await(() -> events.seen.contains("loaded") || events.seen.contains("failed"));
        return view;
    }

    @Test
    public void cloudConfigIsServedBySeatFromTheCacheAndAfterARestartFromTheDatabase() throws Exception {
        loadBanner(new Events());
        // The load asks for the cloud config, which is then served by code seat id.
        await(() -> CloudProviderManager.getInstance().hasCachedConfigs());
        ConfigCodeSeatDTO seat = CloudProviderManager.getInstance().getConfigById("hi_banner_seat");
        // Type 2 is what the server serves for this seat, the same value put back below.
        assertEquals(2, seat.getCodeSeatType());
        assertTrue(seat.isOfflineAdEnable());

        // After a restart the config comes from the database, not from the server, which no
        // longer serves the seat.
        AdServer.instance.seats.remove("hi_banner_seat");
        try {
            // A new manager with the seat gone from the server can only get the config from the
            // database.
            CloudProviderManager.instance = null;
            ConfigCodeSeatDTO restored = CloudProviderManager.getInstance().getConfigById("hi_banner_seat");
            assertEquals(2, restored.getCodeSeatType());
            assertTrue(restored.isOfflineAdEnable());
        } finally {
            // Puts the seat back so later tests can still load it.
            AdServer.instance.seats.put("hi_banner_seat", 2);
        }
    }

    @Test
    public void aShownAdIsLoadedAgainFromTheCacheWithoutNetwork() throws Exception {
        Events first = new Events();
        AdContainerView online = loadBanner(first);
        await(() -> CloudProviderManager.getInstance().hasCachedConfigs());
        // Showing the ad is what stores it in offline_ad; exactly one row is expected.
        online.adImpl.show();
        String shown = online.adImpl.currentAd.getAdCreativeId();
        await(() -> rows("offline_ad") == 1);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next load has to come from offline_ad.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Events offline = new Events();
        AdContainerView view = loadBanner(offline);
        // Only loaded: the offline load neither fails nor reports twice.
        assertEquals(List.of("loaded"), offline.seen);
        assertEquals(shown, view.adImpl.currentAd.getAdCreativeId());
        assertEquals(1, view.adImpl.triggerNetState);
    }

    @Test
    public void aFailedImpressionReportIsKeptRetriedAndDeletedOnceItSucceeds() throws Exception {
        Events events = new Events();
        AdContainerView view = loadBanner(events);
        // With the server down before show, the impression report fails and is stored for retry.
        AdServer.instance.available = false;
        view.adImpl.show();
        String url = view.adImpl.currentAd.getImpressionUrl();
        // Waits for the row and for the pass started by the insert to end, so the count below
        // reflects a retry that failed.
        await(() -> rows("retry_tracking_table") == 1 && !DiskTrackingQueue.instance.running.get());
        // The retry while the server is down keeps the record.
        assertEquals(1, rows("retry_tracking_table"));

        AdServer.instance.available = true;
        // A new pass while the server is up; a successful send deletes the stored row.
        DiskTrackingQueue.instance.start();
        await(() -> rows("retry_tracking_table") == 0);
        // startsWith rather than equals, so text appended to the url when it is sent still
        // matches.
        assertTrue(AdServer.instance.trackedUrls.stream().anyMatch(u -> u.startsWith(url)));
    }

    @Test
    public void defaultAdsOfAnOlderVersionAreDeleted() throws Exception {
        // Version 1 fills default_ad first; the second request with version 2 must leave no older
        // row and exactly one row per served seat.
        AdServer.instance.defaultAdVersion = 1;
        AdConfig.config.requestConfig(3, null);
        await(() -> rows("default_ad") > 0);
        try {
            AdServer.instance.defaultAdVersion = 2;
            AdConfig.config.requestConfig(3, null);
            await(() -> DatabaseUtils.longForQuery(AdStorage.getDatabase(), "SELECT count(*) FROM default_ad WHERE ad_request_ver < 2", null) == 0);
            assertEquals(AdServer.instance.seats.size(), rows("default_ad"));
        } finally {
            // Restores version 1 for later tests, even if an assert failed.
            AdServer.instance.defaultAdVersion = 1;
        }
    }
}
