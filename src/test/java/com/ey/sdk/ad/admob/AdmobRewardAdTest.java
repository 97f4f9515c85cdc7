/*
 * Checks AdmobRewardAd end to end: load fills its buffer, show opens the rewarded dialog, and the
 * dialog's events reach a recording listener. setUp gives each test a fresh activity and a proxy
 * listener that logs every call's name in heard, and tapAndClose plays the user. The last test
 * checks that taking every buffered ad turns isReady off until the main looper runs the refills.
 */
package com.ey.sdk.ad.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.plugins.ad.base.IAdListener;
import com.ey.sdk.base.plugins.ad.cons.AdInstType;
import com.ey.sdk.base.service.SDKManager;
import com.google.android.libraries.ads.mobile.sdk.common.AdSourceResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** AdmobPreload is one per process: each test uses its own ids. */
@RunWith(RobolectricTestRunner.class)
public class AdmobRewardAdTest {

    private final List<String> heard = new ArrayList<>();
    private final AdmobRewardAd ad = new AdmobRewardAd();
    private AdValue paid;
    private AdmobRevenue paidFor;

    @Before
    public void setUp() {
        ad.mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only onAdRevenue takes arguments, so non-null args always mean a revenue call, and its
        // value and extra are kept.
        ad.targetListener = (IAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IAdListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    if (args != null) {
                        paid = (AdValue) args[0];
                        paidFor = (AdmobRevenue) args[1];
                    }
                    return null;
                });
    }

    /** Taps the shown ad, then its close button, as a user would. */
    private static void tapAndClose() {
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("ad").performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("close").performClick();
        // Dialog dismissal runs through the main looper, so idling is what fires the reward, the
        // close and any refill.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadMakesTheAdReady() {
        assertFalse(ad.isReady());
        ad.load("ca-app-pub-4/401");
        assertTrue(ad.isReady());
    }

    @Test
    public void showTellsTheListenerEveryEventAndFillsTheAdInfo() throws Exception {
        ad.load("ca-app-pub-4/402");
        JSONObject before = new JSONObject(ad.getAdInfo());
        // Before show, getAdInfo has three keys, among them the plug-in name and the ad unit id.
        assertEquals(3, before.length());
        assertEquals("admob", before.getString("ad_plug_name"));
        assertEquals("ca-app-pub-4/402", before.getString("ad_idea"));

        ad.show();
        // Show and revenue arrive at once during show; click, reward and close wait for the user.
        assertEquals(List.of("onAdShow", "onAdRevenue"), heard);
        assertEquals("ca-app-pub-4/402", paidFor.getAdUnitId());
        tapAndClose();
        assertEquals(List.of("onAdShow", "onAdRevenue", "onAdClick", "onAdReward", "onAdClose"), heard);

        JSONObject after = new JSONObject(ad.getAdInfo());
        AdSourceResponseInfo source = paidFor.getResponseInfo().getLoadedAdSourceResponseInfo();
        // Revenue is micros divided by one million: 1,250,000 micros from the rewarded dialog
        // gives 1.25.
        assertEquals(paid.getValueMicros() / 1E06, after.getDouble("ad_revenue"), 0);
        // The channel fields come from the loaded ad source of the response that the revenue
        // arrived with.
        assertEquals(source.getName(), after.getString("ad_channel"));
        assertEquals(source.getId(), after.getString("ad_channel_idea_pos"));
        assertEquals(source.getInstanceName(), after.getString("ad_display_name"));
    }

    @Test
    public void showWithoutAnAdDoesNothingAndAFailedShowIsHeardAsClose() {
        ad.show();
        assertEquals(List.of(), heard);
        assertNull(ShadowDialog.getLatestDialog());

        ad.load("ca-app-pub-4/403");
        // A finishing activity makes the ad fail to show, and the plug-in reports that failure as
        // onAdClose alone.
        ad.mActivity.finish();
        ad.show();
        assertEquals(List.of("onAdClose"), heard);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void takingTheLastAdReportsExhaustionThenTheBufferRefills() {
        ad.load("ca-app-pub-4/404");
        // Shows the configured Reward count of ads and leaves each dialog open, which empties the
        // buffer.
        for (int i = SDKManager.getInstance().getPreloadNum(AdInstType.Reward.getAdInstType()); i > 0; i--) {
            ad.show();
        }
        assertFalse(ad.isReady());
        assertTrue(ShadowLog.getLogsForTag(Log.TAG).stream()
                .anyMatch(log -> log.msg.endsWith("exhausted posId:ca-app-pub-4/404")));

        // Closing the latest dialog idles the main looper, which runs the refills posted as ads
        // were taken.
        tapAndClose();
        assertTrue(ad.isReady());
        heard.clear();
        ad.show();
        assertEquals(List.of("onAdShow", "onAdRevenue"), heard);
    }
}
