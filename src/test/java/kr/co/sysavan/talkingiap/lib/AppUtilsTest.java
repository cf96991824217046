/*
 * Tests the static helpers of AppUtils on a Robolectric screen of 400 by 640 dp at mdpi: the scale
 * factors, the locale, the version label and store name, the store launcher, the stored review
 * flag and run count, and the timed TTS analytics event. Before each test, setUp gives AppUtils
 * the Robolectric application. After each test, restoreConfig puts back the AppConfig statics and
 * lastTtsTime that the tests change, because static fields outlive a single test.
 */
package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kr.co.sysavan.ssiap.CacheManager.StoreType;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.stubs.AnalyticsServer;
import kr.co.sysavan.talkingiap.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * At mdpi one dp is one pixel, so the screen is 400 by 640 pixels, which the scale test divides by
 * its design size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp-mdpi")
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test object is built, before any test changes it, so restoreConfig can put
     * back the original name.
     */
    private final String prefName = AppConfig.prefName;

    @Before
    public void setUp() {
        AppUtils.setApplication(app);
    }

    @After
    public void restoreConfig() {
        AppConfig.language = "";
        AppConfig.storeType = StoreType.GoogleStoreV3;
        AppConfig.prefName = prefName;
        // Zero means no earlier TTS event, which is the state the timing test expects to begin
        // from.
        AppUtils.lastTtsTime = 0;
    }

    @Test
    public void scalesAreScreenOverDesignSize() {
        // 400 / 800 = 0.5 and 640 / 1280 = 0.5, so each scale is the screen size divided by the
        // size given here.
        AppUtils.initScale(800, 1280);
        assertEquals(0.5f, AppUtils.getWidthScale(), 0.001f);
        assertEquals(0.5f, AppUtils.getHeightScale(), 0.001f);
    }

    @Test
    public void configuredLanguageBecomesTheLocaleAndEmptyKeepsIt() {
        AppConfig.language = "ko";
        AppUtils.updateLocale(app);
        assertEquals(new Locale("ko"), app.getResources().getConfiguration().locale);

        // An empty language leaves the locale that the earlier call set, so it stays Korean.
        AppConfig.language = "";
        AppUtils.updateLocale(app);
        assertEquals(new Locale("ko"), app.getResources().getConfiguration().locale);
    }

    @Test
    public void versionTextShowsStoreAndVersionThenHides() {
        TextView shown = new TextView(app);
        TextView kept = new TextView(app);
        // A delay of 3000 ms hides the label after that time, while a delay of 0 leaves it shown
        // for good.
        AppUtils.showVersionText(shown, 3000);
        AppUtils.showVersionText(kept, 0);
        assertEquals("Ver : googlemarket-1.0.0", shown.getText().toString());
        // At 2999 ms the label is still visible and at 3000 ms it is gone, so the hide runs at
        // exactly the given delay.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, shown.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(View.VISIBLE, kept.getVisibility());

        // The store name comes from the form of prefName, not from storeType: these two names give
        // "unknown" and "tstore".
        AppConfig.prefName = "googlemarket_talking";
        assertEquals("unknown", AppUtils.getStoreName());
        AppConfig.prefName = "talking_tstore";
        assertEquals("tstore", AppUtils.getStoreName());
    }

    @Test
    public void openStoreStartsTheStoreLinkOrItsWebPage() {
        // Each row holds a store type, the store link expected for product OA0012 and package
        // kr.app, and the web address expected when nothing handles that link.
        Object[][] stores = {
            {StoreType.GoogleStoreV3, "market://details?id=OA0012", "http://market.android.com/details?id=OA0012"},
            {StoreType.SKTStore, "tstore://PRODUCT_VIEW/000012/0", "http://m.tstore.co.kr/userpoc/mp.jsp?pid=000012"},
            {StoreType.NStore, "appstore://store?packageName=kr.app",
                "http://m.nstore.naver.com/appstore/web/detail.nhn?originalProductId=OA0012"},
            {StoreType.SamsungStore, "samsungapps://ProductDetail/kr.app",
                "http://www.samsungapps.com/mercury/topApps/topAppsDetail.as?productId=OA0012"},
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        for (Object[] store : stores) {
            AppConfig.storeType = (StoreType) store[0];
            // With activity checks off, startActivity succeeds without a resolving app, so the
            // store link itself is started.
            shadowOf(app).checkActivities(false);
            // openStore returns true at once but delays the start: nothing is started at 499 ms,
            // and the intent is started at 500 ms.
            assertTrue(AppUtils.StoreLauncher.openStore(activity, "OA0012", "kr.app"));
            ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
            assertNull(shadowOf(activity).getNextStartedActivity());
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(store[1], started.getDataString());

            // No app takes the store link: only a browser handles the web address.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse((String) store[2]));
            // Only the web intent resolves, to a made-up browser. With checks on, the store link
            // cannot start, so openStore falls back to the web address after the same 500 ms.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
            shadowOf(app).checkActivities(true);
            AppUtils.StoreLauncher.openStore(activity, "OA0012", "kr.app");
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(store[2], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // storeType is still SamsungStore from the last row, and its link uses only the package,
        // yet an empty product id still returns false.
        assertFalse(AppUtils.StoreLauncher.openStore(activity, "", "kr.app"));
    }

    @Test
    public void reviewFlagAndRunCountAreKept() {
        // Each test starts with empty preferences: the review flag is false and the run count
        // reads 1.
        assertFalse(AppUtils.isReviewWritten());
        AppUtils.setReviewWritten(true);
        assertTrue(AppUtils.isReviewWritten());

        assertEquals(1, AppUtils.getRunCount());
        AppUtils.incrementRunCount();
        assertEquals(2, AppUtils.getRunCount());
    }

    @Test
    public void ttsEventSendsSecondsSinceTheLastOne() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reports.
        AnalyticsServer server = new AnalyticsServer(0);
        Analytics.serverUrl = "http://localhost:" + server.getPort() + "/log";
        try {
            AppUtils.sendTtsEvent();
            // Moving the last time back 2500 ms makes the next event see 2.5 s elapsed, which is
            // sent as a whole 2 in stime.
            AppUtils.lastTtsTime -= 2500;
            AppUtils.sendTtsEvent();
            // The post arrives from another thread, so the test waits up to 10 s for the first
            // line.
            JSONObject log = new JSONObject(server.received.poll(10, TimeUnit.SECONDS));
            assertEquals("tts", log.getString("event"));
            assertEquals(2, log.getLong("stime"));
            assertTrue(log.getLong("time") > 0);
            // The first call sent nothing: the executor keeps order, so it would have come first.
            assertTrue(server.received.isEmpty());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
