/*
 * Plain holder that pairs an ad unit id with the ResponseInfo of the ad that earned revenue,
 * handed to revenue listeners together with the AdValue.
 */
package com.ey.sdk.ad.admob;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public class AdmobRevenue {

    private String adUnitId;

    private ResponseInfo responseInfo;

    public AdmobRevenue() {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setResponseInfo(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }
}
