/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

/**
 * Shows as a full-screen dialog: the ad (tag "ad") and a close button (tag "close"). The stand-in
 * network pays one price per impression.
 */
public class RewardedAd {

    /**
     * Every show pays this fixed amount, unlike the real SDK, where onAdPaid carries the network's
     * value.
     */
    public static final long PRICE_MICROS = 1_250_000;

    private final ResponseInfo responseInfo;
    private RewardedAdEventCallback adEventCallback;

    public RewardedAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setAdEventCallback(RewardedAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (activity == null || activity.isFinishing()) {
            adEventCallback.onAdFailedToShowFullScreenContent(new FullScreenContentError());
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = new TextView(activity);
        ad.setTag("ad");
        ad.setText("Rewarded ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> adEventCallback.onAdClicked());
        Button close = new Button(activity);
        close.setTag("close");
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(close);
        dialog.setContentView(layout);
        // The reward fires on every dismissal, unlike the real SDK, which grants it only once
        // earned.
        dialog.setOnDismissListener(d -> {
            rewardListener.onUserEarnedReward(new RewardItem());
            adEventCallback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        adEventCallback.onAdShowedFullScreenContent();
        adEventCallback.onAdPaid(new AdValue(PRICE_MICROS, "USD"));
    }
}
