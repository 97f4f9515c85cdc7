/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

public class NativeAdLoadResult {

    public static class NativeAdLoadSuccessResult extends NativeAdLoadResult {
    }
}
