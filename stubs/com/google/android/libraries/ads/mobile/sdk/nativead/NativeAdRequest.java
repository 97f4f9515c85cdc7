/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import java.util.List;

public class NativeAdRequest extends AdRequest {

    public static class Builder {

        public Builder(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes) {
        }

        public Builder setAdChoicesPlacement(AdChoicesPlacement placement) {
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest();
        }
    }
}
