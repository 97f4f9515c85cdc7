/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.common;

/** One per loaded ad; every ad comes from the stand-in network. */
public class ResponseInfo {

    private final AdSourceResponseInfo loadedAdSource = new AdSourceResponseInfo();

    public AdSourceResponseInfo getLoadedAdSourceResponseInfo() {
        return loadedAdSource;
    }
}
