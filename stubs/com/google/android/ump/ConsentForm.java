package com.google.android.ump;

/** Stand-in for Google's UMP consent SDK: the consent form's dismiss listener. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
