/* Stand-in for the Google User Messaging Platform (consent) SDK, which no registry here serves (see README). */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Its forms are not drawn: one counts as shown and answered, and says so in the log.
 */
public final class UserMessagingPlatform {

    public static final int INTERNAL_ERROR = 1;

    private static ConsentInformation consentInformation;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    /** One for the app. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        if (consentInformation == null || consentInformation.appContext != app) {
            consentInformation = new ConsentInformation(app);
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation.PrivacyOptionsRequirementStatus status =
                getConsentInformation(activity).getPrivacyOptionsRequirementStatus();
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN) {
            listener.onConsentFormDismissed(new FormError(INTERNAL_ERROR, "Consent info was never updated"));
            return;
        }
        // Whether a consent form counts as shown here rests on the privacy options status, while
        // Google's User Messaging Platform decides by the consent status from getConsentStatus().
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            Log.i("UMP", "consent form shown and answered");
        }
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getPrivacyOptionsRequirementStatus()
                != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(INTERNAL_ERROR, "Privacy options form is not required"));
            return;
        }
        Log.i("UMP", "privacy options form shown");
        listener.onConsentFormDismissed(null);
    }
}
