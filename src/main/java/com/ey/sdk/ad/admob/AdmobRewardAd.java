/*
 * Rewarded ad adapter on IBBaseAd, drawing its ads from AdmobPreload. load registers the ad unit
 * id, isReady asks the preloader, and show polls one ad, links its events to targetListener and
 * presents it on mActivity. show also stores the ad's ResponseInfo, and getAdInfo later reads it.
 */
package com.ey.sdk.ad.admob;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.plugins.ad.base.IBBaseAd;
import com.google.android.gms.ads.AdFormat;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

import org.json.JSONObject;

public class AdmobRewardAd extends IBBaseAd {

    /**
     * Set by show from the polled ad. It is null before the first successful show, so getAdInfo
     * adds no channel fields until then.
     */
    private ResponseInfo responseInfo;

    public AdmobRewardAd() {
    }

    @Override
    public String getAdInfo() {
        // Reuses adInfoJson across calls and overwrites the same keys each time. ad_revenue holds
        // the value from the last onAdPaid.
        try {
            if (adInfoJson == null) {
                adInfoJson = new JSONObject();
            }

            adInfoJson.putOpt("ad_plug_name", "admob");
            adInfoJson.putOpt("ad_revenue", revenue);
            adInfoJson.putOpt("ad_idea", adPosId);
            if (this.responseInfo != null) {

                // The channel name, id and instance name all come from the ad source that served
                // the last shown ad.
                adInfoJson.putOpt("ad_channel", this.responseInfo.getLoadedAdSourceResponseInfo().getName());
                adInfoJson.putOpt("ad_channel_idea_pos", this.responseInfo.getLoadedAdSourceResponseInfo().getId());
                adInfoJson.putOpt("ad_display_name", this.responseInfo.getLoadedAdSourceResponseInfo().getInstanceName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adInfoJson.toString();
    }

    @Override
    public boolean isReady() {
        // Readiness comes entirely from the shared preloader for this ad unit id.
        return AdmobPreload.getInstance().isReady(AdFormat.REWARDED, adPosId);
    }

    @Override
    public void load(String pid) {
        // The id is stored before registration so that isReady and show use it later. A repeat
        // load with the same pid does nothing new, because AdmobPreload ignores ids it already
        // holds.
        this.adPosId = pid;

        Log.d("RewardAd load begin. admob posId:" + this.adPosId);

        AdmobPreload.getInstance().pushLoadId(AdFormat.REWARDED, this.adPosId, null);
    }

    @Override
    public void show() {

        // The poll returns null when no ad is buffered. In that case show presents nothing and
        // calls no listener.
        RewardedAd rewardedAd = AdmobPreload.getInstance().pollRewardedAd(adPosId);

        if (rewardedAd != null) {

            this.responseInfo = rewardedAd.getResponseInfo();

            rewardedAd.setAdEventCallback(
                    new RewardedAdEventCallback() {

                        @Override
                        public void onAdClicked() {
                            if (targetListener != null) {
                                targetListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (targetListener != null) {
                                targetListener.onAdClose();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
                            // A failed show is reported through onAdClose, so listeners see it the
                            // same way as a dismissal.
                            if (targetListener != null) {
                                targetListener.onAdClose();
                            }
                        }

                        @Override
                        public void onAdPaid(AdValue adValue) {
                            // Converts micros to currency units: 1500000 micros becomes 1.5.
                            revenue = adValue.getValueMicros() / 1E06;
                            if (targetListener != null) {
                                AdmobRevenue admobRevenue = new AdmobRevenue();
                                admobRevenue.setAdUnitId(adPosId);
                                admobRevenue.setResponseInfo(rewardedAd.getResponseInfo());
                                targetListener.onAdRevenue(adValue, admobRevenue);
                            }

                            // The revenue is printed to ten decimal places so that small
                            // per-impression values stay visible.
                            Log.i("RewardAd revenue ============================= value:" + String.format("%.10f", revenue) + " code:" + adValue.getCurrencyCode());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clears the inherited ready flag as soon as the ad is on screen.
                            ready = false;
                            if (targetListener != null) {
                                targetListener.onAdShow();
                            }
                        }

                    }
            );

// Present the ad.
            rewardedAd.show(mActivity, item -> {
                // Runs when the user earns the reward, separately from onAdClose.
                Log.d("The user earned the reward.");
                if (targetListener != null) {
                    targetListener.onAdReward();
                }
            });
        }

    }
}
