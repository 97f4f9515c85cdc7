/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.common;

/** The ad source that served an ad: always the stand-in network. */
public class AdSourceResponseInfo {

    public String getName() {
        return "Stand-in Network";
    }

    public String getId() {
        return "0000000000000000001";
    }

    public String getInstanceName() {
        return "Stand-in Network (default)";
    }
}
