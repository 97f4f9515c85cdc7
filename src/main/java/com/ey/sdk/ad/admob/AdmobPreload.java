/*
 * Keeps one shared registry of ad unit ids whose Google Mobile Ads preloader has been started, and
 * wraps the interstitial, rewarded and native preloaders behind it. pushLoadId registers an id,
 * reads the buffer size for that format from SDKManager and starts the matching preloader. isReady
 * checks the registry first and then asks that preloader whether it holds an ad. The poll methods
 * take one ad out through the same check. Because of that check, pushLoadId must run for an id
 * before isReady or any poll method can return an ad for it.
 */
package com.ey.sdk.ad.admob;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.plugins.ad.cons.AdInstType;
import com.ey.sdk.base.service.SDKManager;
import com.google.android.gms.ads.AdFormat;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdPreloader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoadResult;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdPreloader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdPreloader;

import java.util.ArrayList;
import java.util.List;

public class AdmobPreload {

    /**
     * Created lazily by the first getInstance call; every caller then shares the same registry.
     */
    private static AdmobPreload instance;

    /**
     * Ad unit ids already handed to a preloader. This code adds each id once and never removes it,
     * so the list only grows, and one id can back only one format.
     */
    private final List<String> preloadPosIds;

    private AdmobPreload() {
        this.preloadPosIds = new ArrayList<>();
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static AdmobPreload getInstance() {
        if (instance == null) {
            instance = new AdmobPreload();
        }
        return instance;
    }

    /**
     * True while pushLoadId has not registered posId; it says nothing about whether the preloader
     * currently holds an ad.
     */
    public boolean isNotHaveAd(String posId) {
        return !this.preloadPosIds.contains(posId);
    }

    /**
     * An unregistered id returns false without asking any preloader. A registered id is checked
     * against the preloader for the given format, and any format other than the three handled here
     * gives false.
     */
    public boolean isReady(AdFormat adFormat, String posId) {
        if (!this.preloadPosIds.contains(posId)) {
            return false;
        }

        switch (adFormat) {
            case INTERSTITIAL:
                return InterstitialAdPreloader.isAdAvailable(posId);
            case REWARDED:
                return RewardedAdPreloader.isAdAvailable(posId);
            case NATIVE:
                return NativeAdPreloader.isAdAvailable(posId);
            default:
                return false;
        }
    }

    /**
     * Returns null unless isReady passes; otherwise it removes one interstitial ad from the
     * preloader's buffer for posId.
     */
    public InterstitialAd pollInterstitialAd(String posId) {
        if (!isReady(AdFormat.INTERSTITIAL, posId)) {
            return null;
        }

        return InterstitialAdPreloader.pollAd(posId);
    }

    /**
     * Same gate as the interstitial poll, but it returns the native preloader's success result,
     * which wraps the loaded native ad.
     */
    public NativeAdLoadResult.NativeAdLoadSuccessResult pollNativeAd(String posId) {
        if (!isReady(AdFormat.NATIVE, posId)) {
            return null;
        }

        return NativeAdPreloader.pollAd(posId);
    }

    /**
     * Same gate as the other polls, returning one rewarded ad or null.
     */
    public RewardedAd pollRewardedAd(String posId) {
        if (!isReady(AdFormat.REWARDED, posId)) {
            return null;
        }

        return RewardedAdPreloader.pollAd(posId);
    }

    /**
     * Registers posId and starts preloading for adFormat. preloadCallback may be null, and only
     * the interstitial and native branches pass results to it.
     */
    public void pushLoadId(AdFormat adFormat, String posId, IPreloadCallback preloadCallback) {

        try {
            // A repeated id returns here, so start runs at most once per id from this method, and
            // a callback passed on a later call is never used.
            if (this.preloadPosIds.contains(posId)) {
                return;
            }

            // The id is recorded before start is called, so it stays registered even if the code
            // below throws.
            this.preloadPosIds.add(posId);

            // The buffer size of 2 remains only for formats outside the three below, and those
            // formats reach the default branch and start nothing. Interstitial reads the count
            // configured for the IntersVideo type, rewarded for Reward and native for Native.
            int preloadNum = 2;
            if (adFormat.equals(AdFormat.INTERSTITIAL)) {
                preloadNum = SDKManager.getInstance().getPreloadNum(AdInstType.IntersVideo.getAdInstType());
            } else if (adFormat.equals(AdFormat.REWARDED)) {
                preloadNum = SDKManager.getInstance().getPreloadNum(AdInstType.Reward.getAdInstType());
            } else if (adFormat.equals(AdFormat.NATIVE)) {
                preloadNum = SDKManager.getInstance().getPreloadNum(AdInstType.Native.getAdInstType());
            }

            Log.d("admob preload ================================== add adFormat:" + adFormat + ", posId:" + posId + ", size:" + this.preloadPosIds.size() + ", preload:" + preloadNum);

            switch (adFormat) {
                case INTERSTITIAL:

                    // Create a preload configuration
                    PreloadConfiguration configuration = new PreloadConfiguration(new AdRequest.Builder(posId).build(), preloadNum);
                    // Starts a preloader keyed by posId that keeps up to preloadNum interstitial
                    // ads buffered and reports each load outcome to the callback below.
                    InterstitialAdPreloader.start(
                            posId,
                            configuration,
                            new PreloadCallback() {
                                @Override
                                public void onAdFailedToPreload(
                                        String preloadedAdUnitId, LoadAdError error) {
                                    // A failure is logged and reported as false. Since this
                                    // callback runs for each load attempt, onResult can be called
                                    // more than once.
                                    Log.e("admob inters preload ================================== failed posId:" + preloadedAdUnitId + ", msg:" + error.getMessage());
                                    if (preloadCallback != null) {
                                        preloadCallback.onResult(false);
                                    }
                                }

                                @Override
                                public void onAdPreloaded(String preloadedAdUnitId, ResponseInfo responseInfo) {
                                    if (preloadCallback != null) {
                                        preloadCallback.onResult(true);
                                    }

                                    // The loaded ad source info is null-checked before its name is
                                    // logged.
                                    if (responseInfo.getLoadedAdSourceResponseInfo() != null) {
                                        Log.d("admob inters preload ================================== available platform:" + responseInfo.getLoadedAdSourceResponseInfo().getName() + ", posId:" + preloadedAdUnitId);
                                    }
                                }

                                @Override
                                public void onAdsExhausted(String preloadedAdUnitId) {
                                    // Exhaustion is only logged; isReady returns false for this id
                                    // until the preloader holds an ad again.
                                    Log.w("admob inters preload ================================== exhausted posId:" + preloadedAdUnitId);
                                }
                            });
                    break;
                case REWARDED:

                    // Outcomes for rewarded ads are only logged; preloadCallback is not called in
                    // this branch.
                    RewardedAdPreloader.start(
                            posId,
                            new PreloadConfiguration(
                                    new AdRequest.Builder(posId).build(),
                                    preloadNum),
                            new PreloadCallback() {
                                @Override
                                public void onAdFailedToPreload(
                                        String preloadedAdUnitId, LoadAdError error) {
                                    Log.e("admob reward preload ================================== failed posId:" + preloadedAdUnitId + ", msg:" + error.getMessage());
                                }

                                @Override
                                public void onAdPreloaded(String preloadedAdUnitId, ResponseInfo responseInfo) {
                                    if (responseInfo.getLoadedAdSourceResponseInfo() != null) {
                                        Log.d("admob reward preload ================================== available platform:" + responseInfo.getLoadedAdSourceResponseInfo().getName() + ", posId:" + preloadedAdUnitId);
                                    }
                                }

                                @Override
                                public void onAdsExhausted(String preloadedAdUnitId) {
                                    Log.w("admob reward preload ================================== exhausted posId:" + preloadedAdUnitId);
                                }
                            });
                    break;
                case NATIVE:

                    // The native request asks only for the NATIVE ad type and places the AdChoices
                    // icon at the top left. The preloader then reuses this one request for every
                    // load.
                    NativeAdRequest request = new NativeAdRequest.Builder(posId, List.of(NativeAd.NativeAdType.NATIVE))
                            .setAdChoicesPlacement(AdChoicesPlacement.TOP_LEFT)
                            .build();
                    NativeAdPreloader.start(
                            posId,
                            new PreloadConfiguration(request, preloadNum),
                            new PreloadCallback() {
                                @Override
                                public void onAdFailedToPreload(
                                        String preloadedAdUnitId, LoadAdError error) {
                                    Log.e("admob native preload ================================== failed posId:" + preloadedAdUnitId + ", msg:" + error.getMessage());
                                    if (preloadCallback != null) {
                                        preloadCallback.onResult(false);
                                    }
                                }

                                @Override
                                public void onAdPreloaded(String preloadedAdUnitId, ResponseInfo responseInfo) {
                                    if (preloadCallback != null) {
                                        preloadCallback.onResult(true);
                                    }

                                    if (responseInfo.getLoadedAdSourceResponseInfo() != null) {
                                        Log.d("admob native preload ================================== available platform:" + responseInfo.getLoadedAdSourceResponseInfo().getName() + ", posId:" + preloadedAdUnitId);
                                    }
                                }

                                @Override
                                public void onAdsExhausted(String preloadedAdUnitId) {
                                    Log.w("admob native preload ================================== exhausted posId:" + preloadedAdUnitId);
                                }
                            });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions thrown by SDKManager or by a start call are only printed, so the caller
            // gets no signal.
            e.printStackTrace();
        }
    }
}
