/*
 * Runs GoogleUMP as the SDK core would, under a chosen default locale, and checks what it logs and
 * tracks. start sets the locale, calls init then onCreate, and idles the main looper so the
 * consent request finishes. logged picks lines by tag, so the SDK's EasySDK lines and the consent
 * library's UMP lines are checked apart.
 */
package com.ey.sdk.ump.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.model.EasyParams;
import com.google.android.ump.ConsentInformation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GoogleUMPTest {

    /**
     * Kept so tearDown can undo start's Locale.setDefault, which would otherwise leak into later
     * tests.
     */
    private static final Locale DEFAULT_LOCALE = Locale.getDefault();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final GoogleUMP ump = new GoogleUMP();

    @After
    public void tearDown() {
        Locale.setDefault(DEFAULT_LOCALE);
    }

    /** What the SDK core does with a consent plug-in, in a country. */
    private void start(Locale locale) {
        // The tracked region follows this locale: GERMANY gives DE, US gives US.
        Locale.setDefault(locale);
        ump.init(activity.getApplicationContext(), new EasyParams());
        ump.onCreate(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
                .filter(msg -> msg.contains(part)).collect(Collectors.toList());
    }

    @Test
    public void inTheEeaConsentIsTrackedAndPrivacyOptionsAreShown() {
        start(Locale.GERMANY);
        // A request that completes tracks state 1; the failed one below tracks 0.
        assertEquals(List.of("track type:10, name:ump_event, params:{\"state\":1,\"region\":\"DE\"}"),
                logged(Log.TAG, "ump_event"));
        // Not while the first request is under way, but on the host's later call.
        ump.showPrivacyOption();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("UMP", "privacy options form shown").size());
        assertEquals(List.of(), logged(Log.TAG, "onOptionsItemSelected"));
        assertTrue(ump.isEURegion());

        // A second init, even with an activity, keeps the first ConsentInformation.
        ConsentInformation first = ump.consentInformation;
        ump.init(activity, new EasyParams());
        assertSame(first, ump.consentInformation);
    }

    @Test
    public void outsideTheEeaConsentIsTrackedWithoutPrivacyOptions() {
        start(Locale.US);
        assertEquals(List.of("track type:10, name:ump_event, params:{\"state\":1,\"region\":\"US\"}"),
                logged(Log.TAG, "ump_event"));
        assertEquals(List.of(), logged("UMP", "privacy options form"));
    }

    @Test
    public void aFailedRequestTurnsTheRegionOffForGood() {
        // With no active network, the consent request fails.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start(Locale.GERMANY);
        assertEquals(List.of("track type:10, name:ump_event, params:{\"state\":0,\"region\":\"DE\"}"),
                logged(Log.TAG, "ump_event"));
        assertFalse(ump.isEURegion());

        // Clears earlier lines so only showPrivacyOption's output is counted.
        ShadowLog.clear();
        ump.showPrivacyOption();
        // After the failure, showPrivacyOption only logs that the region is not EU and never
        // reaches the show step.
        assertEquals(1, logged(Log.TAG, "showPrivacyOptions is no EU").size());
        assertEquals(List.of(), logged(Log.TAG, "showPrivacy ===="));
    }
}
