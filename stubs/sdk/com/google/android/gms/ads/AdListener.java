// Stand-in for the Google Mobile Ads SDK, which no registry serves: nothing loads offline.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
