package com.ey.sdk.base.plugins.ad.base;

/**
 * The host's listener for an ad plug-in's events.
 */
public interface IAdListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdReward();

    /**
     * value and extra are the ad network's own types.
     */
    void onAdRevenue(Object value, Object extra);
}
