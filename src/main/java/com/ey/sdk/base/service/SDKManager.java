package com.ey.sdk.base.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the SDK config, read once from the sdk_config.properties resource.
 */
public class SDKManager {

    private static SDKManager instance;

    private final Properties config = new Properties();

    private SDKManager() {
        try (InputStream in = SDKManager.class.getResourceAsStream("/sdk_config.properties")) {
            config.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("sdk_config.properties can't be read", e);
        }
    }

    public static synchronized SDKManager getInstance() {
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }

    /**
     * How many ads of this ad type are kept preloaded, by the type's key in the SDK config.
     */
    public int getPreloadNum(String adInstType) {
        return Integer.parseInt(config.getProperty(adInstType + ".preloadNum"));
    }
}
