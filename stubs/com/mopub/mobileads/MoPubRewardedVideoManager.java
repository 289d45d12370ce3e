/*
 * Here no network is used: a non-empty unit always loads, an empty one always fails with NO_FILL,
 * and a show reports started, completed and closed together; MoPub's manager fetches real ads, so
 * loads can fail otherwise.
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.common.MoPubReward;
import com.mopub.network.ImpressionsEmitter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for MoPub's rewarded video manager, made anew by each initializeSdk. A non-empty unit
 * loads (its adapter kept in mRewardedAdData) and an empty one fails; showing a loaded video uses
 * it up. Every result comes to the listener on the main looper; with no listener, none happens.
 */
public class MoPubRewardedVideoManager {
    private static MoPubRewardedVideoManager sInstance;
    private final RewardedAdData mRewardedAdData = new RewardedAdData();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MoPubRewardedVideoListener mListener;

    static class RewardedAdData {
        private final Map<String, CustomEventRewardedAd> mAdUnitToCustomEventMap = new HashMap<>();
    }

    public static void init() { sInstance = new MoPubRewardedVideoManager(); }

    static void setListener(MoPubRewardedVideoListener listener) { sInstance.mListener = listener; }

    static boolean has(String adUnitId) {
        return sInstance != null && sInstance.mRewardedAdData.mAdUnitToCustomEventMap.containsKey(adUnitId);
    }

    static void load(String adUnitId) {
        Log.i("MoPub", "loadRewardedVideo " + adUnitId);
        MoPubRewardedVideoManager manager = sInstance;
        manager.mHandler.post(() -> {
            if (manager.mListener == null) return;
            if (adUnitId.isEmpty()) {
                manager.mListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            } else {
                manager.mRewardedAdData.mAdUnitToCustomEventMap.put(adUnitId, new CustomEventRewardedAd(adUnitId));
                manager.mListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    static void show(String adUnitId) {
        MoPubRewardedVideoManager manager = sInstance;
        manager.mHandler.post(() -> {
            if (manager.mListener == null) return;
            if (manager.mRewardedAdData.mAdUnitToCustomEventMap.remove(adUnitId) == null) {
                manager.mListener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
                return;
            }
            manager.mListener.onRewardedVideoStarted(adUnitId);
            ImpressionsEmitter.send(adUnitId);
            manager.mListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
            manager.mListener.onRewardedVideoClosed(adUnitId);
        });
    }
}
