/*
 * Checks how AdmobPreload reports each push through its listener, which ids it loads and which ads
 * it gives out. push collects the booleans the listener hears, one per load result. results builds
 * the expected list from the preload count each ad type has in sdk_config.properties, so the tests
 * follow the config.
 */
package com.ey.sdk.ad.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ey.sdk.base.plugins.ad.cons.AdInstType;
import com.ey.sdk.base.service.SDKManager;
import com.google.android.gms.ads.AdFormat;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdPreloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** AdmobPreload is one per process: each test uses its own ids. */
@RunWith(RobolectricTestRunner.class)
public class AdmobPreloadTest {

    private final AdmobPreload preload = AdmobPreload.getInstance();

    /**
     * The list is already filled when push returns, because the listener is called during
     * pushLoadId here.
     */
    private List<Boolean> push(AdFormat format, String posId) {
        List<Boolean> heard = new ArrayList<>();
        preload.pushLoadId(format, posId, heard::add);
        return heard;
    }

    /**
     * For example, a Native count of 2 with success true gives [true, true].
     */
    private static List<Boolean> results(AdInstType type, boolean success) {
        return Collections.nCopies(SDKManager.getInstance().getPreloadNum(type.getAdInstType()), success);
    }

    @Test
    public void pushLoadIdPreloadsTheConfiguredCountOfEachFormat() {
        assertEquals(results(AdInstType.IntersVideo, true), push(AdFormat.INTERSTITIAL, "ca-app-pub-1/101"));
        assertEquals(results(AdInstType.Native, true), push(AdFormat.NATIVE, "ca-app-pub-1/102"));
        // Rewarded preloading only logs; its buffer holds the Reward count.
        assertEquals(List.of(), push(AdFormat.REWARDED, "ca-app-pub-1/103"));
        // Rewarded results are not heard, so the ads are counted by polling until the buffer gives
        // null.
        int taken = 0;
        while (preload.pollRewardedAd("ca-app-pub-1/103") != null) {
            taken++;
        }
        assertEquals(results(AdInstType.Reward, true).size(), taken);
    }

    @Test
    public void laterPushesOfAnIdAndMalformedIdsLoadNothing() {
        push(AdFormat.INTERSTITIAL, "ca-app-pub-2/201");
        // A repeat push of a loaded id hears nothing, even under another format: the id alone
        // decides.
        assertEquals(List.of(), push(AdFormat.INTERSTITIAL, "ca-app-pub-2/201"));
        assertEquals(List.of(), push(AdFormat.NATIVE, "ca-app-pub-2/201"));

        // This id does not have the ca-app-pub-digits/digits form, so each of the Native count's
        // loads reports false and nothing becomes ready.
        assertEquals(results(AdInstType.Native, false), push(AdFormat.NATIVE, "pub-2-native"));
        assertFalse(preload.isReady(AdFormat.NATIVE, "pub-2-native"));
        assertNull(preload.pollNativeAd("pub-2-native"));
    }

    @Test
    public void onlyPushedIdsAreReadyAndGiveAds() {
        String id = "ca-app-pub-3/301";
        // Starts the preloader directly, bypassing AdmobPreload, to show that a filled buffer
        // alone does not make an id ready.
        InterstitialAdPreloader.start(id, new PreloadConfiguration(new AdRequest.Builder(id).build(), 1),
                new PreloadCallback() {
                    @Override
                    public void onAdFailedToPreload(String preloadedAdUnitId, LoadAdError error) {
                    }

                    @Override
                    public void onAdPreloaded(String preloadedAdUnitId, ResponseInfo responseInfo) {
                    }

                    @Override
                    public void onAdsExhausted(String preloadedAdUnitId) {
                    }
                });
        assertTrue(InterstitialAdPreloader.isAdAvailable(id));
        assertFalse(preload.isReady(AdFormat.INTERSTITIAL, id));
        assertNull(preload.pollInterstitialAd(id));
        // An id never pushed counts as having no ad.
        assertTrue(preload.isNotHaveAd(id));

        push(AdFormat.INTERSTITIAL, id);
        push(AdFormat.NATIVE, "ca-app-pub-3/302");
        push(AdFormat.REWARDED, "ca-app-pub-3/303");
        assertFalse(preload.isNotHaveAd(id));
        assertTrue(preload.isReady(AdFormat.INTERSTITIAL, id));
        // Readiness is per format: the interstitial id is not ready as a rewarded ad.
        assertFalse(preload.isReady(AdFormat.REWARDED, id));
        assertNotNull(preload.pollInterstitialAd(id));
        assertNotNull(preload.pollNativeAd("ca-app-pub-3/302"));
        assertNotNull(preload.pollRewardedAd("ca-app-pub-3/303"));
    }
}
