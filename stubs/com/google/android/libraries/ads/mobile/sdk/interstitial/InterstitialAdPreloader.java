/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.AdPreloader;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;

public final class InterstitialAdPreloader {

    /**
     * Every ad is made at once without a network request, unlike the real SDK.
     */
    private static final AdPreloader<InterstitialAd> PRELOADER = new AdPreloader<>(info -> new InterstitialAd());

    private InterstitialAdPreloader() {
    }

    public static void start(String adUnitId, PreloadConfiguration configuration, PreloadCallback callback) {
        PRELOADER.start(adUnitId, configuration, callback);
    }

    public static boolean isAdAvailable(String adUnitId) {
        return PRELOADER.isAdAvailable(adUnitId);
    }

    public static InterstitialAd pollAd(String adUnitId) {
        return PRELOADER.pollAd(adUnitId);
    }
}
