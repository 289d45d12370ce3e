/*
 * Adds no checks of its own; hasRewardedVideo's answer comes wholly from the manager.
 */
package com.mopub.mobileads;

/** Stand-in for MoPub's rewarded video calls: each is handed to MoPubRewardedVideoManager. */
public class MoPubRewardedVideos {
    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideoManager.setListener(listener);
    }

    public static void loadRewardedVideo(String adUnitId) { MoPubRewardedVideoManager.load(adUnitId); }

    public static boolean hasRewardedVideo(String adUnitId) { return MoPubRewardedVideoManager.has(adUnitId); }

    public static void showRewardedVideo(String adUnitId) { MoPubRewardedVideoManager.show(adUnitId); }
}
