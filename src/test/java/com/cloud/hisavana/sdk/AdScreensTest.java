/*
 * Robolectric tests for the full-screen ad screens: a splash view inside a plain host activity, an
 * interstitial, and a rewarded activity. open loads a FullScreenAd, shows it from the host, then
 * builds the screen from the intent that show started, since Robolectric records started
 * activities instead of launching them. showSplash loads and shows a splash inside the host.
 * Events turns listener callbacks into words, and each test checks their exact order or presence.
 */
package com.cloud.hisavana.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.media3.common.Player;

import com.cloud.hisavana.sdk.api.adx.TSplashView;
import com.cloud.hisavana.sdk.common.activity.EWOfficialActivity;
import com.cloud.hisavana.sdk.common.activity.TAdInterstitialActivity;
import com.cloud.hisavana.sdk.common.activity.TornetraRewardedActivity;
import com.cloud.hisavana.sdk.common.bean.WebPageBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import listener.AdListener;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    /**
     * Only these callbacks are recorded; any other callback leaves seen unchanged.
     */
    static final class Events extends AdListener {
        final List<String> seen = new ArrayList<>();

        @Override public void onLoadSuccess() { seen.add("loaded"); }
        @Override public void onAdShow() { seen.add("show"); }
        @Override public void onAdImpression() { seen.add("impression"); }
        @Override public void onAdClicked() { seen.add("click"); }
        @Override public void onAdClosed() { seen.add("closed"); }
        @Override public void onRewarded() { seen.add("rewarded"); }
    }

    /**
     * JUnit builds a new instance for each test, so seen never carries over between tests.
     */
    private final Events events = new Events();
    private Activity host;

    @Before
    public void setUp() {
        AppUtils.init(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume, so the host can start activities and hold content.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Up to 500 rounds of draining the main looper and sleeping 10 ms, about five seconds of
     * sleep, before the final assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * show must return true, and the next started intent must name the expected screen class.
     */
    private <T extends Activity> T open(int type, String seatId, Class<T> screen) throws InterruptedException {
        FullScreenAd ad = new FullScreenAd(type, seatId);
        ad.adListener = events;
        ad.postLoadTask();
        await(() -> events.seen.contains("loaded"));
        assertTrue(ad.show(host));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent gives the screen the extras show put in it; the
        // impression is awaited only after setup has resumed it.
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        await(() -> events.seen.contains("impression"));
        return activity;
    }

    private TSplashView showSplash() throws InterruptedException {
        TSplashView splash = new TSplashView(host, null);
        // The splash is set as the host's content before loading, so it is already in a window
        // when it shows.
        host.setContentView(splash);
        splash.setPlacementId("hi_splash_seat");
        splash.setListener(events);
        splash.loadAd();
        await(() -> events.seen.contains("loaded"));
        splash.show();
        return splash;
    }

    @Test
    public void splashShowsAndClosesItselfAfterItsTime() throws Exception {
        TSplashView splash = showSplash();
        ViewGroup container = splash.adManager.containerLayout;
        assertTrue(container.getChildCount() > 0);
        // After 9 s of looper time the splash is still up and has not closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_000));
        assertEquals(List.of("loaded", "show", "impression"), events.seen);
        // Another 1.2 s, 10.2 s in all, passes the 10 s budget: closed follows and the container
        // empties.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_200));
        assertEquals(List.of("loaded", "show", "impression", "closed"), events.seen);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashTakesItsShownTimeOffItsBudgetOnce() throws Exception {
        TSplashView splash = showSplash();
        SplashAdController controller = splash.adManager;
        // Real time passes here, because the assert below expects at least 30 ms taken off the 10
        // 000 ms budget.
        Thread.sleep(30);
        // A click takes the time shown so far off the budget; the close after it takes it no more
        controller.adView.performClick();
        long afterClick = controller.remainForceCloseAdTime;
        // Example: after 30 ms shown at most 9 970 ms remain, and more than zero shows the budget
        // was not used up.
        assertTrue(afterClick > 0 && afterClick <= 10_000 - 30);
        Thread.sleep(30);
        ViewGroup container = controller.containerLayout;
        // The close control is the container's last child.
        container.getChildAt(container.getChildCount() - 1).performClick();
        await(() -> events.seen.contains("closed"));
        // Unchanged after another 30 ms and a close, so the shown time came off the budget only
        // once.
        assertEquals(afterClick, controller.remainForceCloseAdTime);
    }

    @Test
    public void interstitialOpensReportsImpressionAndClosing() throws Exception {
        TAdInterstitialActivity screen = open(3, "hi_interstitial_seat", TAdInterstitialActivity.class);
        // The close button gets its listener only after the screen has started, so the test waits
        // before clicking.
        await(() -> screen.closeButton.hasOnClickListeners());
        screen.closeButton.performClick();
        await(() -> events.seen.contains("closed"));
        assertEquals(List.of("loaded", "show", "impression", "closed"), events.seen);
        // Closing also finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rewardedAdRewardsWhenItsVideoEnds() throws Exception {
        TornetraRewardedActivity screen = open(5, "hi_rewarded_seat", TornetraRewardedActivity.class);
        // Waits until the video holder has a parent, meaning it is in the layout.
        await(() -> screen.getVideoHolder().getParent() != null);
        // Four seconds of looper time alone grant no reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_000));
        assertTrue(!events.seen.contains("rewarded"));
        // Drives the player callback directly with STATE_ENDED, the way the end of playback
        // reports it.
        screen.getVideoHolder().getVideoView().onPlaybackStateChanged(Player.STATE_ENDED);
        // The reward is checked only after another second of looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertTrue(screen.rewardedState.isPlayComplete());
        assertTrue(events.seen.contains("rewarded"));
    }

    @Test
    public void clickOnCallToActionOpensLandingPage() throws Exception {
        TornetraRewardedActivity screen = open(5, "hi_rewarded_seat", TornetraRewardedActivity.class);
        // The root layout is the first child of the content frame, and its third child is the
        // call-to-action button.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        Button learnMore = (Button) root.getChildAt(2);
        learnMore.performClick();
        // The landing page opens as EWOfficialActivity, with the page description stored as JSON
        // in the EXTRA_WEB_PAGE extra.
        Intent landing = shadowOf(screen).getNextStartedActivity();
        assertEquals(EWOfficialActivity.class.getName(), landing.getComponent().getClassName());
        WebPageBean page = new Gson().fromJson(landing.getStringExtra(AdActions.EXTRA_WEB_PAGE), WebPageBean.class);
        assertEquals(screen.adsDTO.getClickUrl(), page.getUrl());
        // The click callback may arrive after the page starts, so it is awaited last.
        await(() -> events.seen.contains("click"));
    }
}
