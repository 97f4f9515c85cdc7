package com.ey.sdk.base.pub;

import com.ey.sdk.base.common.log.Log;

import org.json.JSONObject;

/**
 * The SDK's public face. No analytics service can be had here, so track writes each event as one
 * log line.
 */
public class EasyPlatform {

    private static EasyPlatform instance;

    public static synchronized EasyPlatform getInstance() {
        if (instance == null) {
            instance = new EasyPlatform();
        }
        return instance;
    }

    public void track(int type, String name, JSONObject params) {
        Log.i("track type:" + type + ", name:" + name + ", params:" + params);
    }
}
