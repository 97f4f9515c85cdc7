/*
 * Runs the Google User Messaging Platform consent flow as an IBUmp plugin. init fetches the shared
 * ConsentInformation and must run before onCreate, which stores the activity and calls
 * showPrivacyOption. showPrivacyOption requests a consent status update, shows the consent form
 * when the library requires one, and reports the outcome through EasyPlatform tracking. It may
 * then open the privacy options form. The euRegion flag is shared state: any consent error clears
 * it, after which isEURegion returns false and later showPrivacyOption calls stop at the first
 * check.
 */
package com.ey.sdk.ump.google;

import android.app.Activity;
import android.content.Context;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.plugin.itf.base.IBUmp;
import com.ey.sdk.base.pub.EasyPlatform;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Locale;

import org.json.JSONObject;

public class GoogleUMP extends IBUmp {

    public Activity activity;
    public ConsentInformation consentInformation;
    /**
     * Starts true so the first showPrivacyOption call goes ahead; only the error callbacks below
     * set it false, and nothing sets it back.
     */
    public boolean euRegion = true;

    @Override
    public void init(Context context, EasyParams params) {
        if (consentInformation == null) {
            consentInformation = UserMessagingPlatform.getConsentInformation(context);
        }
    }

    @Override
    public boolean isEURegion() {
        Log.d("need state:" +euRegion);
        return euRegion;
    }

    @Override
    public void onCreate(Activity activity) {
        this.activity = activity;
        showPrivacyOption();
    }

    /**
     * Builds the tracking payload, for example state true under a US default locale gives
     * {"state":1,"region":"US"}. An exception is only printed, so the object is returned with
     * whatever keys were already added.
     */
    public final JSONObject buildEventParams(boolean state) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("state", state ? 1 : 0);
            ext.put("region", Locale.getDefault().getCountry());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext;
    }

    @Override
    public void showPrivacyOption() {
        if (!isEURegion()) {
            Log.d("isEuRegion:" +isEURegion());
            Log.e("showPrivacyOptions is no EU");
            return;
        }

        Log.d("showPrivacy =======================================" );

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // Both callbacks may run after this method has returned, so the euRegion check below can
        // still see the value left by earlier requests.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                ()->{
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity,
                        loadAndShowError -> {
                            if (loadAndShowError != null) {
                                // Consent gathering failed.
                                Log.w(String.format("错误信息：%s: %s",
                                        loadAndShowError.getErrorCode(),
                                        loadAndShowError.getMessage()));
                                // Clearing the flag makes every later showPrivacyOption call
                                // return at its first check.
                                euRegion = false;
                            } else {
                                // Consent has been gathered.
                                Log.i("showPrivacy state ======================================= yes" );
                                Log.d("同意表单");
                                // Event 10 with state 1 is sent only when the consent form
                                // finished without an error.
                                EasyPlatform.getInstance().track(10, "ump_event", buildEventParams(true));
                            }
                        });
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.i("showPrivacy state ======================================= no");
                    // The failure event with state 0 is sent only when the library passes a
                    // non-null error.
                    if (requestConsentError != null) {
                        // Consent gathering failed.
                        Log.w(String.format("错误信息：%s: %s",
                                requestConsentError.getErrorCode(),
                                requestConsentError.getMessage()));
                        euRegion = false;
                        EasyPlatform.getInstance().track(10, "ump_event", buildEventParams(false));
                    }
                });

        if (!euRegion) {
            return;
        }

        // Only REQUIRED goes on: UNKNOWN means the request above has not completed yet.
        if (consentInformation.getPrivacyOptionsRequirementStatus() !=
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            return;
        }

        // The form is opened through runOnUiThread because the library shows it as UI on the
        // activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
                   if (formError != null) {
                       Log.d("onOptionsItemSelected: " + formError.getMessage() + "  error code:" + formError.getErrorCode());
                   }
                });
            }
        });

    }
}
