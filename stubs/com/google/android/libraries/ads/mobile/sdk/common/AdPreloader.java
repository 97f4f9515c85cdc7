/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The buffer behind each format's preloader: start fills it for an ad unit id, every ad taken is
 * replaced by a load posted to the main looper. Only well-formed AdMob ad unit ids load.
 */
public final class AdPreloader<T> {

    private static final String AD_UNIT_ID = "ca-app-pub-\\d+/\\d+";

    private final Function<ResponseInfo, T> newAd;
    private final Map<String, ArrayDeque<T>> buffers = new HashMap<>();
    private final Map<String, PreloadCallback> callbacks = new HashMap<>();

    public AdPreloader(Function<ResponseInfo, T> newAd) {
        this.newAd = newAd;
    }

    public void start(String adUnitId, PreloadConfiguration configuration, PreloadCallback callback) {
        buffers.put(adUnitId, new ArrayDeque<>());
        callbacks.put(adUnitId, callback);
        for (int i = 0; i < configuration.getBufferSize(); i++) {
            load(adUnitId);
        }
    }

    private void load(String adUnitId) {
        if (!adUnitId.matches(AD_UNIT_ID)) {
            callbacks.get(adUnitId).onAdFailedToPreload(adUnitId, new LoadAdError("Invalid ad unit id: " + adUnitId));
            return;
        }
        ResponseInfo responseInfo = new ResponseInfo();
        buffers.get(adUnitId).add(newAd.apply(responseInfo));
        callbacks.get(adUnitId).onAdPreloaded(adUnitId, responseInfo);
    }

    public boolean isAdAvailable(String adUnitId) {
        return buffers.containsKey(adUnitId) && !buffers.get(adUnitId).isEmpty();
    }

    public T pollAd(String adUnitId) {
        if (!isAdAvailable(adUnitId)) {
            return null;
        }
        T ad = buffers.get(adUnitId).poll();
        if (buffers.get(adUnitId).isEmpty()) {
            callbacks.get(adUnitId).onAdsExhausted(adUnitId);
        }
        new Handler(Looper.getMainLooper()).post(() -> load(adUnitId));
        return ad;
    }
}
