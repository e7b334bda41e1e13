// Stand-in for the Tenjin attribution SDK, which no registry serves: offline it reports nothing.
package com.tenjin.android;

import android.content.Context;

public class TenjinSDK {
    public enum AppStoreType { googleplay }

    private static final TenjinSDK instance = new TenjinSDK();

    public static TenjinSDK getInstance(Context context, String apiKey) { return instance; }

    public void setAppStore(AppStoreType appStoreType) {}

    public void connect() {}
}
