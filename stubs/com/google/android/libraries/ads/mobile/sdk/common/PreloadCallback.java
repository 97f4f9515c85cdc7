/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.common;

public interface PreloadCallback {

    void onAdFailedToPreload(String preloadedAdUnitId, LoadAdError error);

    void onAdPreloaded(String preloadedAdUnitId, ResponseInfo responseInfo);

    void onAdsExhausted(String preloadedAdUnitId);
}
