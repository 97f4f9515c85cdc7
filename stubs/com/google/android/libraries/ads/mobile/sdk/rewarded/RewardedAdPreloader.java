/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.AdPreloader;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;

public final class RewardedAdPreloader {

    /**
     * Ads are built locally, not fetched over the network as in the real SDK.
     */
    private static final AdPreloader<RewardedAd> PRELOADER = new AdPreloader<>(RewardedAd::new);

    private RewardedAdPreloader() {
    }

    public static void start(String adUnitId, PreloadConfiguration configuration, PreloadCallback callback) {
        PRELOADER.start(adUnitId, configuration, callback);
    }

    public static boolean isAdAvailable(String adUnitId) {
        return PRELOADER.isAdAvailable(adUnitId);
    }

    public static RewardedAd pollAd(String adUnitId) {
        return PRELOADER.pollAd(adUnitId);
    }
}
