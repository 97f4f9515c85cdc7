/*
 * Plays host to the consent and rewarded-ad plug-ins on Robolectric, printing each step. The
 * consent plug-in starts first, and its region is read once the main looper idles. Then the ad
 * gets its activity and listener, loads and shows. It is then tapped and closed through the
 * dialog's tagged views, while the listener prints each event.
 */
package com.ey.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ey.sdk.ad.admob.AdmobRevenue;
import com.ey.sdk.ad.admob.AdmobRewardAd;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.plugins.ad.base.IAdListener;
import com.ey.sdk.ump.google.GoogleUMP;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: plays the part of the SDK core and the game that load these plug-ins, on
 * Robolectric as the Android host, and prints what happens. Run it with
 * {@code mvn -q test -Dtest=HostExample} (another ad unit: {@code -Dad.unit=ca-app-pub-<digits>/<digits>}).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        // Sends android.util.Log output, including the SDK's EasySDK lines, to standard out next
        // to the host's own prints.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        GoogleUMP ump = new GoogleUMP();
        ump.init(activity, new EasyParams());
        ump.onCreate(activity);
        // Runs what the consent request posted to the main looper, so isEURegion reads the answer
        // after that work is done.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: isEURegion " + ump.isEURegion());

        AdmobRewardAd ad = new AdmobRewardAd();
        ad.mActivity = activity;
        ad.targetListener = new IAdListener() {
            @Override
            public void onAdShow() {
                System.out.println("host: onAdShow");
            }

            @Override
            public void onAdClick() {
                System.out.println("host: onAdClick");
            }

            @Override
            public void onAdClose() {
                System.out.println("host: onAdClose");
            }

            @Override
            public void onAdReward() {
                System.out.println("host: onAdReward");
            }

            @Override
            public void onAdRevenue(Object value, Object extra) {
                // Both casts assume the admob plug-in passes an AdValue and an AdmobRevenue; any
                // other types would throw ClassCastException here.
                AdValue adValue = (AdValue) value;
                System.out.println("host: onAdRevenue " + adValue.getValueMicros() + " micros " + adValue.getCurrencyCode()
                        + " for " + ((AdmobRevenue) extra).getAdUnitId());
            }
        };
        // The default id has the ca-app-pub-digits/digits form, the only form the preloader loads.
        ad.load(System.getProperty("ad.unit", "ca-app-pub-1234567890123456/1234567890"));
        System.out.println("host: isReady " + ad.isReady());
        ad.show();
        System.out.println("host: the user taps the ad, then closes it");
        // Clicking the ad reports a click; Close dismisses the dialog, whose dismiss listener
        // grants the reward and then reports the close.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("ad").performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("close").performClick();
        // Runs the dismissal handling and any refill posted to the main looper before the ad info
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: getAdInfo " + ad.getAdInfo());
    }
}
