/* Stand-in for the Google User Messaging Platform (consent) SDK, which no registry here serves (see README). */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.Set;

/**
 * The app's consent state. An update answers later, on the main thread, and needs an active network; the default
 * Locale's country then decides whether consent and privacy options are required (the EEA, the UK and Switzerland).
 */
public class ConsentInformation {

    public static final int INTERNET_ERROR = 2;

    private static final Set<String> CONSENT_REGIONS = Set.of(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH");

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        REQUIRED,
        NOT_REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    final Context appContext;
    private PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    ConsentInformation(Context appContext) {
        this.appContext = appContext;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
            if (connectivity.getActiveNetworkInfo() == null) {
                onFailure.onConsentInfoUpdateFailure(new FormError(INTERNET_ERROR, "No active network"));
                return;
            }
            privacyOptionsStatus = CONSENT_REGIONS.contains(Locale.getDefault().getCountry())
                    ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }
}
