/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
