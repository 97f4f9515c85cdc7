package com.ey.sdk.base.plugins.ad.cons;

/**
 * Ad types of the SDK. Each names its key in the SDK config.
 */
public enum AdInstType {
    IntersVideo("intersVideo"),
    Reward("reward"),
    Native("native");

    private final String adInstType;

    AdInstType(String adInstType) {
        this.adInstType = adInstType;
    }

    public String getAdInstType() {
        return adInstType;
    }
}
