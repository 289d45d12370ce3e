package com.wd.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WD ad SDK (the maker's ad service can't be reached). init starts a session
 * with no ads; the host puts ready rewarded ads in by network id with addRewardedAd. Showing one
 * uses up the first and reports start, complete and close on the main looper.
 */
public class WDAds {
    private static final String TAG = "WDAds";
    private static List<String> sReadyAds = new ArrayList<>();

    public interface RewardedAdListener {
        void onRewardedAdStarted(String networkId);

        void onRewardedAdCompleted(String networkId);

        void onRewardedAdClosed(String networkId);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey);
        sReadyAds = new ArrayList<>();
    }

    public static void addRewardedAd(String networkId) { sReadyAds.add(networkId); }

    public static boolean hasRewardedAd() { return !sReadyAds.isEmpty(); }

    public static boolean hasRewardedAd(String networkId) { return sReadyAds.contains(networkId); }

    public static void showRewardedAd(RewardedAdListener listener) {
        String networkId = sReadyAds.remove(0);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedAdStarted(networkId);
            listener.onRewardedAdCompleted(networkId);
            listener.onRewardedAdClosed(networkId);
        });
    }
}
