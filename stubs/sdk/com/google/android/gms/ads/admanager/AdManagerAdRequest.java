// Stand-in for the Google Mobile Ads SDK, which no registry serves: nothing loads offline.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {}

    public static final class Builder {
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
