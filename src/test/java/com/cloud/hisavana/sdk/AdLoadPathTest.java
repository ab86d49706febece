/*
 * Robolectric tests that drive SDK load paths end to end: banner load, show, click and close; a
 * seat that fails; native ads; a fill timeout; click counting in an HTML banner; a material
 * download that ends with no file; and a startup task. Each test records listener callbacks as
 * words in Events, polls the main looper until the expected word appears, then checks the exact
 * order, so a missing, repeated or reordered callback fails.
 */
package com.cloud.hisavana.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


import com.cloud.hisavana.sdk.common.activity.PersonalCloseAdActivity;
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.manager.NetStateManager;
import com.google.gson.Gson;
import com.welroto.easy.converter.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.StartupTask;
import app.tornetra.view.AdContainerView;
import app.tornetra.view.AdRequestHolder;
import app.util.AppUtils;
import host.InitHost;
import listener.AdListener;
import result.HttpTransport;

@RunWith(RobolectricTestRunner.class)
public class AdLoadPathTest {
    /**
     * Banner and native callbacks map to the same words, so one list serves both kinds of ad;
     * error and nativeInfos keep the last payload received.
     */
    static final class Events extends AdListener {
        final List<String> seen = new ArrayList<>();
        TaErrorCode error;
        ArrayList<?> nativeInfos;

        @Override public void onLoadSuccess() { seen.add("loaded"); }
        @Override public void onLoadFailed(TaErrorCode adError) { error = adError; seen.add("failed"); }
        @Override public void onLoadTimeout() { seen.add("timeout"); }
        @Override public void onAdShow() { seen.add("show"); }
        @Override public void onAdImpression() { seen.add("impression"); }
        @Override public void onAdClicked() { seen.add("click"); }
        @Override public void onBannerClosed(AdContainerView view) { seen.add("closed"); }
        @Override public void onNativeLoaded(ArrayList<?> list) { nativeInfos = list; seen.add("loaded"); }
        @Override public void onNativeAdShow(TaNativeInfo info) { seen.add("show"); }
        @Override public void onNativeAdClick(TaNativeInfo info) { seen.add("click"); }
        @Override public void onNativeClosed(TaNativeInfo info) { seen.add("closed"); }
    }

    @Before
    public void setUp() {
        AppUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Up to 500 rounds of draining the main looper and sleeping 10 ms, about five seconds of
     * sleep, so work on background threads has time to post its callback; the failure message
     * lists what was seen.
     */
    private static void await(Events events, String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.seen.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(events.seen + " lacks " + event, events.seen.contains(event));
    }

    /**
     * The MainActivity is only instantiated, with no lifecycle run; the listener is set before any
     * load, so no callback can be missed.
     */
    private static AdContainerView banner(String seatId, Events events) {
        AdContainerView view = new AdContainerView(Robolectric.buildActivity(MainActivity.class).get(), seatId);
        view.setListener(events);
        return view;
    }

    @Test
    public void bannerLoadsShowsIsClickedAndCloses() throws Exception {
        Events events = new Events();
        AdContainerView view = banner("hi_banner_seat", events);
        // The load is handed off and its callbacks arrive later, hence the await.
        view.adImpl.postLoadTask();
        await(events, "loaded");
        // A loaded banner must report status 0; the failing seat below expects -1.
        assertEquals(0, view.getAdStatus());

        view.adImpl.show();
        await(events, "impression");
        // The shown banner's first child is a row whose children, by index, are the Ad mark, the
        // ad content and the close text.
        ViewGroup row = (ViewGroup) view.getChildAt(0);
        // The "Ad" mark opens the ad choice page.
        row.getChildAt(0).performClick();
        // The click starts an activity instead of calling back, so seen gains no word here;
        // getNextStartedActivity pops the recorded intent.
        assertEquals(PersonalCloseAdActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A click on the content child is what reports click.
        row.getChildAt(1).performClick();
        await(events, "click");
        TextView close = (TextView) row.getChildAt(2);
        close.performClick();
        await(events, "closed");
        // Exact list: each callback fires once, in this order.
        assertEquals(List.of("loaded", "show", "impression", "click", "closed"), events.seen);
        // Closing removes the row, leaving the container empty.
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void unknownSeatFailsWithItsErrorCode() throws Exception {
        Events events = new Events();
        AdContainerView view = banner("no_such_seat", events);
        view.adImpl.postLoadTask();
        await(events, "failed");
        // Compares the numeric codes, not the error objects.
        assertEquals(TaErrorCode.ERROR_AD_UNIT_CONFIG_IS_EMPTY.getErrorCode(), events.error.getErrorCode());
        // A failed load leaves status -1.
        assertEquals(-1, view.getAdStatus());
    }

    @Test
    public void nativeAdLoadsShowsIsClickedAndCloses() throws Exception {
        Events events = new Events();
        // The native loader comes from AdRequestHolder for the seat, and the test sets its
        // listener directly.
        NativeAdLoader loader = new AdRequestHolder("hi_native_seat").request;
        loader.adListener = events;
        loader.postLoadTask();
        await(events, "loaded");
        // The first loaded item must belong to the requested seat.
        TaNativeInfo info = (TaNativeInfo) events.nativeInfos.get(0);
        assertEquals("hi_native_seat", info.getAdItem().getCodeSeatId());

        // The test calls the loader's own impression and fill callbacks directly, so no native
        // views need to be laid out.
        loader.impressionListener.onImpression(info);
        loader.fillCallback.onNativeAdClick(info);
        loader.fillCallback.onNativeClosed(info);
        await(events, "closed");
        // A native impression is recorded as show, so there is no separate impression word here,
        // unlike the banner list.
        assertEquals(List.of("loaded", "show", "click", "closed"), events.seen);
    }

    @Test
    public void fillThatNeverAnswersTimesOut() throws Exception {
        Events events = new Events();
        AdContainerView view = banner("hi_banner_seat", events);
        // With a 50 ms fill timeout, the busy transport below keeps the fill from answering in
        // time.
        view.setDefaultFillTimeoutDuration(50);
        CountDownLatch server = new CountDownLatch(1);
        // Occupies the transport with a job that waits on the latch until countDown.
        HttpTransport.instance.execute(() -> {
            try {
                server.await();
            } catch (InterruptedException ignored) {
            }
        });
        view.adImpl.postLoadTask();
        // idleFor moves the looper clock 10 ms per round, so the 50 ms timeout fires after about
        // five rounds without waiting that long in real time.
        for (int i = 0; i < 500 && !events.seen.contains("timeout"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Released before the asserts, so the blocked job ends even if an assert fails.
        server.countDown();
        // Only timeout: a fill answering late must add neither loaded nor failed.
        assertEquals(List.of("timeout"), events.seen);
        assertEquals(7, view.adImpl.loadState);
    }

    /**
     * A main-frame GET with no gesture and no redirect, passed straight to
     * shouldOverrideUrlLoading.
     */
    private static WebResourceRequest navigation(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void admBannerCountsOnlyATappedNavigationAsAClick() throws Exception {
        Events events = new Events();
        AdContainerView view = banner("hi_banner_seat", events);
        view.adImpl.postLoadTask();
        await(events, "loaded");
        // Swaps in an HTML ad whose link points at tapped.test while its click url is
        // landing.test, so the test can tell which url becomes the click url.
        view.adImpl.currentAd = new Gson().fromJson("{\"adm\":\"<a href='https://tapped.test/'>ad</a>\",\"admNormalClick\":true,"
                + "\"clickUrl\":\"https://landing.test/\",\"codeSeatId\":\"hi_banner_seat\"}", AdsDTO.class);
        view.adImpl.show();
        // The WebView is the second child of the shown row.
        WebView page = (WebView) ((ViewGroup) view.getChildAt(0)).getChildAt(1);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // The page's script navigates by itself: no click, the click url stays
        assertTrue(client.shouldOverrideUrlLoading(page, navigation("https://redirect.test/")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.seen.contains("click"));
        assertEquals("https://landing.test/", view.adImpl.currentAd.getClickUrl());

        // With a tap marked pending on the gesture detector, the same kind of navigation now
        // counts as a click and its url becomes the click url.
        view.adImpl.bannerGemini.gestureDetector.clickState.pending = true;
        assertTrue(client.shouldOverrideUrlLoading(page, navigation("https://tapped.test/")));
        await(events, "click");
        assertEquals("https://tapped.test/", view.adImpl.currentAd.getClickUrl());
    }

    @Test
    public void aMaterialDownloadWithoutAFileFailsTheInteractiveLoad() {
        // An interactive ad with an empty pslinkInfo, waiting on one image.
        AdsDTO ad = new Gson().fromJson("{\"interactiveAd\":true,\"pslinkInfo\":{}}", AdsDTO.class);
        AdLoadState state = new AdLoadState(ad, null);
        state.imageCounter = new AtomicInteger(1);
        // A single success with no file for the one pending image must mark the state finished
        // rather than leave it waiting.
        new AdMaterialCallback(state, 1, ad).onRequestSuccess(0, null);
        assertTrue(state.finished);
    }

    @Test
    public void aStartupTaskBuiltWithItsHostRunsItsOwnJob() {
        // Cleared first, so the assert passes only if the task sets it again.
        NetStateManager.isNetAvailable.set(false);
        new StartupTask(new InitHost(), 11).run();
        assertTrue(NetStateManager.isNetAvailable.get());
    }
}
