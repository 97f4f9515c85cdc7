/*
 * Reports whether one preload attempt loaded an ad; it can be called repeatedly.
 */
package com.ey.sdk.ad.admob;

public interface IPreloadCallback {
    void onResult(boolean success);
}
