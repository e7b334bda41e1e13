// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: offline every request fails.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
