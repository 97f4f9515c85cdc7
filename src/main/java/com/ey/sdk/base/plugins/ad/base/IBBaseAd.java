package com.ey.sdk.base.plugins.ad.base;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Base of an ad plug-in. The host sets mActivity and targetListener before show.
 */
public abstract class IBBaseAd {

    public Activity mActivity;
    public IAdListener targetListener;

    protected String adPosId;
    protected JSONObject adInfoJson;
    protected double revenue;
    protected boolean ready;

    public abstract String getAdInfo();

    public abstract boolean isReady();

    public abstract void load(String pid);

    public abstract void show();
}
