/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

public class NativeAd {

    public enum NativeAdType {
        NATIVE
    }
}
