/*
 * Starts the WD ad SDK and plays its rewarded ads, acting as its own listener. Each playback
 * reports to the platform through WDUtils.callbackPlatform with type 1: 100 on start with the
 * network id, then 101 on completion and 102 on close, both with an empty param. onCreate must run
 * first, and it sets the instance getInstance returns.
 */
package com.wd.abroad;

import android.util.Log;

import com.wd.ads.WDAds;
import com.wd.base.BaseActivity;
import com.wd.base.WDUtils;

/**
 * Wraps the WD rewarded ads for one activity. Ad events are reported through
 * WDUtils.callbackPlatform with codes 100 to 102, as WDMopubUtils does for MoPub.
 */
public class WDAdsUtils implements WDAds.RewardedAdListener {

    // 日志标签
    private static final String     TAG = "WDAdsUtils";
    // 单例, onCreate之前为null
    private static WDAdsUtils       singleInstance;

    // 单例
    public static WDAdsUtils getInstance() {
        return singleInstance;
    }

    // 创建
    public void onCreate(BaseActivity activity, String appId, String appKey) {
        singleInstance = this;
        WDAds.init(activity, appId, appKey);
    }

    // 是否有激励视频
    public boolean hasRewardedAds() {
        return WDAds.hasRewardedAd();
    }

    // 指定network是否有激励视频
    public boolean hasRewardedAds(String networkId) {
        return WDAds.hasRewardedAd(networkId);
    }

    public void playRewardedAds() {
        Log.i(TAG, "-------开始播放视频-----------");
        WDAds.showRewardedAd(this);
    }

    @Override
    public void onRewardedAdStarted(String networkId) {
        Log.i(TAG, "-------onRewardedAdStarted-----------");
        // The start callback is the only one of the three that carries the network id, so the
        // platform learns which network served the ad only from this one.
        WDUtils.callbackPlatform(1, networkId, 100);
    }

    @Override
    public void onRewardedAdCompleted(String networkId) {
        Log.i(TAG, "-------onRewardedAdCompleted-----------");
        // 发送视频播放成功回调
        WDUtils.callbackPlatform(1, "", 101);
    }

    @Override
    public void onRewardedAdClosed(String networkId) {
        Log.i(TAG, "-------onRewardedAdClosed-----------");
        // WDAdsTest sees 100, 101, 102 for one playback, so 102 marks its end.
        WDUtils.callbackPlatform(1, "", 102);
    }
}
