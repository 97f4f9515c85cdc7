/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). */
package com.google.android.libraries.ads.mobile.sdk.common;

public class PreloadConfiguration {

    private final int bufferSize;

    public PreloadConfiguration(AdRequest request, int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
