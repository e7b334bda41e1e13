// Stand-in for the Google Mobile Ads SDK, which no registry serves: nothing loads offline.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load reports here: code 2, ERROR_CODE_NETWORK_ERROR. */
    public static LoadAdError offline() {
        return new LoadAdError(2, "Network error.", "com.google.android.gms.ads");
    }
}
