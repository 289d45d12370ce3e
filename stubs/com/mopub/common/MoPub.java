/*
 * Here the lifecycle calls only log, and initializeSdk does no setup before posting its finish;
 * MoPub's SDK does work in both.
 */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.mobileads.MoPubRewardedVideoManager;

/**
 * Stand-in for the MoPub SDK's entry point (MoPub's ad service is closed): logs the lifecycle and
 * reports initialised on the main looper.
 */
public class MoPub {
    private static final String TAG = "MoPub";

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        Log.i(TAG, "initializeSdk adUnitId=" + configuration.mAdUnitId + " logLevel=" + configuration.mLogLevel);
        MoPubRewardedVideoManager.init();
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    public static void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }

    public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }

    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }

    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }

    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }

    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
}
