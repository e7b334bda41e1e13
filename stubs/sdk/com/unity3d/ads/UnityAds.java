// Stand-in for the Unity Ads SDK, which no registry serves: offline it never initialises.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_INITIALIZED }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /**
     * Initialisation always fails and isInitialized stays false, so load and show fail too,
     * whereas the Unity Ads SDK initialises online and serves ads.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationFailed(
                UnityAdsInitializationError.INTERNAL_ERROR, "No network connection"));
    }

    public static boolean isInitialized() { return false; }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsFailedToLoad(placementId,
                UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized"));
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsShowFailure(placementId,
                UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not initialized"));
    }
}
