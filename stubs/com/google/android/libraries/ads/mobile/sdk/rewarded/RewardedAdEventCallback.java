/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface RewardedAdEventCallback {

    void onAdClicked();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError);

    void onAdPaid(AdValue adValue);

    void onAdShowedFullScreenContent();
}
