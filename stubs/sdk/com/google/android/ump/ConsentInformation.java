// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: offline every request fails.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    ConsentInformation() {}

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentInfoUpdateFailure(FormError.offline()));
    }

    /** 0 is ConsentStatus.UNKNOWN: no update has ever succeeded. */
    public int getConsentStatus() { return 0; }

    public boolean canRequestAds() { return false; }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
