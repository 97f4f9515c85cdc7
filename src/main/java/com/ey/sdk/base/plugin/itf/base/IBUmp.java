/*
 * Consent plug-in contract: init takes a context and params, onCreate an activity; isEURegion and
 * showPrivacyOption answer the host.
 */
package com.ey.sdk.base.plugin.itf.base;

import android.app.Activity;
import android.content.Context;

import com.ey.sdk.base.model.EasyParams;

/**
 * Base of a consent plug-in.
 */
public abstract class IBUmp {

    public abstract void init(Context context, EasyParams params);

    public abstract boolean isEURegion();

    public abstract void onCreate(Activity activity);

    public abstract void showPrivacyOption();
}
